/*
 * Click handler that sets underline on the edited text on the add-text screen. It clears the bold
 * and italic flags, records the text, hides both pickers, stores a typeface and the underline flag
 * on the activity, and redraws through the photo editor.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import photo.editor.core.TextItem;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;

public class UnderlineTextClickListener implements View.OnClickListener {
    public final AddTextActivity activity;
    public final String text;
    public final View view;
    public final TextItem item;
    public final int index;

    public UnderlineTextClickListener(AddTextActivity activity, String text,
                                  View view, TextItem item, int index) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Both flags are reset first, so this redraw passes bold false, italic false and underline
        // true, whatever was chosen before.
        activity.isBold = false;
        activity.isItalic = false;
        activity.selectedText = text;
        activity.fontStyleRecycler.setVisibility(View.GONE);
        activity.colorPickerRecycler.setVisibility(View.GONE);
        // The shared typeface field becomes the default bold style, and later style clicks read it
        // from here.
        activity.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        activity.isUnderline = true;
        activity.photoEditor.editText(view, activity.selectedText, item, activity.selectedColor, activity.selectedFontName,
                activity.typeface, activity.isBold, activity.isUnderline, activity.isItalic);
    }
}

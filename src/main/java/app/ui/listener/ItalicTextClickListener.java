/*
 * Click handler that switches the edited text to italic on the add-text screen. It records the
 * text, hides the font and color pickers, replaces the activity's shared typeface with the default
 * italic style, and redraws through the photo editor.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;

import photo.editor.core.TextItem;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;

public class ItalicTextClickListener implements View.OnClickListener {
    public final AddTextActivity activity;
    public final String text;
    public final View view;
    public final TextItem item;
    public final int index;

    public ItalicTextClickListener(AddTextActivity activity, String text,
                                 View view, TextItem item, int index) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectedText = text;
        activity.fontStyleRecycler.setVisibility(View.GONE);
        activity.colorPickerRecycler.setVisibility(View.GONE);
        // This overwrites any typeface chosen earlier; later style clicks read this same field.
        activity.typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        activity.isItalic = true;
        // The bold and underline flags are passed from the activity's current state, so earlier
        // choices carry into this redraw.
        activity.photoEditor.editText(view, activity.selectedText, item, activity.selectedColor, activity.selectedFontName,
                activity.typeface, activity.isBold, activity.isUnderline, activity.isItalic);
    }
}

/*
 * Click handler that turns on bold for the text being edited on the add-text screen. It writes the
 * selection into the activity's shared state, hides both pickers, and asks the photo editor to
 * redraw the text.
 */
package app.ui.listener;

import android.view.View;

import photo.editor.core.TextItem;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;

public class BoldTextClickListener implements View.OnClickListener {
    public final AddTextActivity activity;
    public final String text;
    public final View view;
    public final TextItem item;
    public final int index;

    public BoldTextClickListener(AddTextActivity activity, String text,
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
        // The flag is stored on the activity so that later italic or underline clicks pass it
        // along; the typeface field is left unchanged here.
        activity.isBold = true;
        // Bold is passed as the literal true, and the underline and italic values come from the
        // activity's current flags, so any style set earlier stays in place.
        activity.photoEditor.editText(view, activity.selectedText, item, activity.selectedColor, activity.selectedFontName,
                activity.typeface, true, activity.isUnderline, activity.isItalic);
    }
}

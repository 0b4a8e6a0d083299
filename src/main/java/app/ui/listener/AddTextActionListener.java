/*
 * Holds the add-text screen, a text string, a view and a TextItem, so that a ColorPickerAdapter
 * color-selection callback can reach them. Each field is final and is set once by the constructor.
 */
package app.ui.listener;

import android.view.View;

import app.media.adapter.ColorPickerAdapter;
import photo.editor.core.TextItem;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;

public class AddTextActionListener implements ColorPickerAdapter.ColorSelectListener {
    public final AddTextActivity activity;
    public final String text;
    public final View view;
    public final TextItem item;

    public AddTextActionListener(AddTextActivity activity, String text,
                                 View view, TextItem item) {
        this.activity = activity;
        this.text = text;
        this.view = view;
        this.item = item;
    }
}

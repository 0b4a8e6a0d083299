/*
 * Holds the add-text screen, a text string, a TextItem, a view and an index, so that a
 * FontStyleAdapter font-selection callback can reach them. All five fields are final and are set
 * once by the constructor.
 */
package app.ui.listener;

import android.view.View;

import app.media.adapter.FontStyleAdapter;
import photo.editor.core.TextItem;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;

public class AddTextSelectionCallback implements FontStyleAdapter.FontSelectListener {
    public final AddTextActivity activity;
    public final String text;
    public final TextItem item;
    public final View view;
    public final int index;

    public AddTextSelectionCallback(AddTextActivity activity, String text,
                                    TextItem item, View view, int index) {
        this.activity = activity;
        this.text = text;
        this.item = item;
        this.view = view;
        this.index = index;
    }
}

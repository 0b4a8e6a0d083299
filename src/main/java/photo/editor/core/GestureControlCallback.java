/*
 * Selects a label when a touch begins on it: MultiTouchListener calls onTouch on ACTION_DOWN, and
 * this shows the border and icons that TextRenderer.clearHelperBox hides, then runs the screen's
 * onSelect.
 */
package photo.editor.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import renvomex.vidsparrow.videomaker.R;

/**
 * Touch on a label: shows its border, close icon and scale icon, and runs onSelect.
 */
public class GestureControlCallback implements MultiTouchListener.OnGestureControl {
    public final TextRenderer renderer;
    public final FrameLayout border;
    public final ImageView closeView;
    public final TextView textView;
    public final View rootView;
    public final Runnable onSelect;

    public GestureControlCallback(TextRenderer renderer, FrameLayout border, ImageView closeView,
                                  TextView textView, View rootView, Runnable onSelect) {
        this.renderer = renderer;
        this.border = border;
        this.closeView = closeView;
        this.textView = textView;
        this.rootView = rootView;
        this.onSelect = onSelect;
    }

    @Override
    public void onTouch() {
        // Shows the selection border that clearHelperBox sets back to no background.
        border.setBackgroundResource(R.drawable.label_border);
        closeView.setVisibility(View.VISIBLE);
        // The scale icon is looked up inside this label's root view.
        rootView.findViewById(R.id.imgPhotoEditorScale).setVisibility(View.VISIBLE);
        onSelect.run();
    }
}

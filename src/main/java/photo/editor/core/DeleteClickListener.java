package photo.editor.core;

import android.view.View;

/**
 * Close icon of a label: removes the label from the editor.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final TextRenderer renderer;
    public final View view;
    public final ViewType viewType;

    public DeleteClickListener(TextRenderer renderer, View view, ViewType viewType) {
        this.renderer = renderer;
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View v) {
        renderer.removeView(view);
    }
}

/*
 * Enlarges a whole label when its scale icon is clicked, found by walking up from the icon.
 */
package photo.editor.core;

import android.view.View;
import android.view.ViewParent;

/**
 * Scale icon of a label: each click makes the label a tenth larger.
 */
public class ScaleClickListener implements View.OnClickListener {
    public final TextRenderer renderer;

    public ScaleClickListener(TextRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View view) {
        View label = view;
        ViewParent parent = view.getParent();
        // Stops at the child of rootView, the label itself.
        while (parent instanceof View && parent != renderer.rootView) {
            label = (View) parent;
            parent = parent.getParent();
        }
        // Scale compounds: 1.0, 1.1, 1.21 after successive clicks.
        label.setScaleX(label.getScaleX() * 1.1f);
        label.setScaleY(label.getScaleY() * 1.1f);
    }
}

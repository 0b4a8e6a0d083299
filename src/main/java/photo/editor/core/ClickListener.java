package photo.editor.core;

/**
 * Click on a label's scale icon: enlarges the label like {@link ScaleClickListener}.
 */
public class ClickListener extends ScaleClickListener {
    public ClickListener(TextRenderer renderer) {
        super(renderer);
    }
}

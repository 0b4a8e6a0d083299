package photo.editor.core;

/**
 * Screen that hosts a {@link TextRenderer}; handed to each label's {@link MultiTouchListener}.
 */
public interface OnPhotoEditorListener {
}

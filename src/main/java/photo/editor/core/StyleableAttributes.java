package photo.editor.core;

import renvomex.vidsparrow.videomaker.R;

/**
 * XML attributes of PhotoEditorView; index 0 is the source drawable (photo_src).
 */
public class StyleableAttributes {
    public static final int[] attributes = R.styleable.PhotoEditorView;
}

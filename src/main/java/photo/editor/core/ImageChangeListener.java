package photo.editor.core;

import android.graphics.Bitmap;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Hands a new source picture on to the editor's filter layer.
 */
public class ImageChangeListener {
    public final PhotoEditorView photoEditorView;

    public ImageChangeListener(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
    }

    public void onImageChanged(Bitmap bitmap) {
        if (photoEditorView.glFilterView != null) {
            photoEditorView.glFilterView.setImage(bitmap);
        }
    }
}

package renvomex.vidsparrow.videomaker.activity;

import photo.editor.core.TextRenderer;

/**
 * Save callback for the done button. It holds the click listener that started the save and defines
 * no handlers of its own.
 */
public class SaveListener implements TextRenderer.OnSaveListener {
    public final SaveImageClickListener clickListener;

    public SaveListener(SaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

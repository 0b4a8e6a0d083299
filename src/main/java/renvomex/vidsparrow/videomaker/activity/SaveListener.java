package renvomex.vidsparrow.videomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import photo.editor.core.TextRenderer;

/**
 * Save callback for the done button: a saved picture's path goes back to the caller as "AddPath"
 * and the add-text screen closes.
 */
public class SaveListener implements TextRenderer.OnSaveListener {
    public final SaveImageClickListener clickListener;

    public SaveListener(SaveImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String imagePath) {
        AddTextActivity activity = clickListener.activity;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("AddPath", imagePath));
        activity.finish();
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(clickListener.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

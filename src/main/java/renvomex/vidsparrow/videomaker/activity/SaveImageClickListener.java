/*
 * Done-button handler: it deletes the file at the activity's image path, recreates it empty, then
 * asks the renderer to save there with clearViewsEnabled and transparencyEnabled set; SaveListener
 * handles success or failure.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.view.View;

import photo.editor.core.SaveSettings;

import java.io.File;
import java.io.IOException;

public class SaveImageClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public SaveImageClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The boolean results of delete and createNewFile are not checked; only an IOException
        // stops the save.
        File imgFile = new File(activity.imagePath);
        imgFile.delete();
        try {
            imgFile.createNewFile();
            SaveSettings.Builder builder = new SaveSettings.Builder();
            builder.clearViewsEnabled = true;
            builder.transparencyEnabled = true;
            SaveSettings saveSettings = new SaveSettings(builder, null);
            activity.photoEditor.saveAsFile(imgFile.getAbsolutePath(), saveSettings, new SaveListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

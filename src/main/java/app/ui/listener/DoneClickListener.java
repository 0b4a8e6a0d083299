package app.ui.listener;

import android.os.Environment;
import android.view.View;

import java.io.File;

import renvomex.vidsparrow.videomaker.activity.EditImageActivity;

/**
 * Saves the filtered picture as a new file under Pictures/VideoMaker; GPUImageView then calls
 * the screen's onPictureSaved, which returns savedUri.
 */
public class DoneClickListener implements View.OnClickListener {
    public static final String FOLDER = "VideoMaker";
    public final EditImageActivity activity;

    public DoneClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String fileName = "edit_" + System.currentTimeMillis() + ".jpg";
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        activity.savedUri = new File(dir, FOLDER + "/" + fileName).getAbsolutePath();
        activity.gpuImageView.saveToPictures(FOLDER, fileName, activity);
    }
}

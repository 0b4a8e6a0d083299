package app.ui.listener;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.media.helpers.ImagePathKeys;
import renvomex.vidsparrow.videomaker.activity.AddTextActivity;
import renvomex.vidsparrow.videomaker.activity.EditImageActivity;

/**
 * Opens the add-text screen on a working copy of the picture being edited (tempUri), since that
 * screen writes its result over the file it is given and the user's picture must stay as it is.
 */
public class AddClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AddClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File copy = new File(activity.getExternalFilesDir(null), "text_" + System.currentTimeMillis() + ".png");
        try (InputStream in = new FileInputStream(ImagePathKeys.editedImagePathKey);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        activity.tempUri = copy.getAbsolutePath();
        Intent intent = new Intent(activity, AddTextActivity.class);
        intent.putExtra("ivPath", activity.tempUri);
        activity.startActivityForResult(intent, 101);
    }
}

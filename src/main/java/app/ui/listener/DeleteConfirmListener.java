package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Deletes the video at the given index of the album, drops it from the list and rebinds the rows.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final VideoAlbumActionHandler handler;
    public final Dialog dialog;
    public final int position;

    public DeleteConfirmListener(VideoAlbumActionHandler handler, Dialog dialog, int position) {
        this.handler = handler;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File file = new File(handler.activity.files.get(position).path);
        if (file.delete() || !file.exists()) {
            handler.activity.files.remove(position);
            // Every row is rebound, so the positions the row listeners hold stay right.
            handler.activity.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * The cancel button of the album's delete dialog: it only dismisses the dialog, leaving the video
 * file and the album list untouched.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the delete question and keeps the video.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final VideoAlbumActionHandler handler;
    public final Dialog dialog;

    public DeleteCancelListener(VideoAlbumActionHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

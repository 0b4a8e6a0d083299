/*
 * Asks for confirmation before an album video is deleted. On tap it casts the adapter's callback
 * to VideoAlbumActionHandler, opens a cancelable untitled dialog on that handler's activity, and
 * fills in its title, message and buttons. The confirm button gets a DeleteConfirmListener
 * carrying the dialog and index, and the cancel button a DeleteCancelListener carrying the dialog,
 * so the actual removal happens in those listeners.
 */
package app.media.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.DeleteCancelListener;
import app.ui.listener.DeleteConfirmListener;
import app.ui.listener.VideoAlbumActionHandler;

import java.io.File;
import java.util.Objects;

import renvomex.vidsparrow.videomaker.R;

public class VideoDeleteClickListener
        implements View.OnClickListener
{
    public final VideoAlbumAdapter adapter;
    public final int position;

    public VideoDeleteClickListener(VideoAlbumAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        VideoAlbumAdapter.VideoAlbumCallback callBack = adapter.callback;
        int idx = position;
        VideoAlbumActionHandler handler = ((VideoAlbumActionHandler) callBack);
        // If the callback is null, this throws NullPointerException before any dialog is created.
        Objects.requireNonNull(handler);
        Dialog dialog = new Dialog(handler.activity, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        // The dialog is shown before its views are looked up; setContentView has already inflated
        // them, so the findViewById calls below work.
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.textTitle);
        TextView tvDesc = dialog.findViewById(R.id.textDesc);
        TextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);
        tvTitle.setText(handler.activity.getResources().getString(R.string.delete_video_title));
        Objects.requireNonNull(handler.activity.files.get(idx));
        // Example: an entry whose path ends in clip.mp4 produces the message "Are you sure to
        // delete clip.mp4 ?".
        tvDesc.setText("Are you sure to delete " + new File(handler.activity.files.get(idx).path).getName() + " ?");
        btnPositive.setText(handler.activity.getResources().getString(R.string.delete));
        btnNegative.setText(handler.activity.getResources().getString(R.string.cancel));
        btnPositive.setOnClickListener((new DeleteConfirmListener(handler, dialog, idx)));
        btnNegative.setOnClickListener((new DeleteCancelListener(handler, dialog)));
    }
}

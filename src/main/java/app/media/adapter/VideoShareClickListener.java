/*
 * Opens VideoShareActivity for the tapped thumbnail, passing the video's path from the handler
 * activity's files list as EXTRA_TEXT. Any exception while building or starting the intent, such
 * as an out-of-range position, is logged and printed instead of crashing.
 */
package app.media.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.listener.VideoAlbumActionHandler;

import java.util.Objects;

import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;
import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoShareClickListener
        implements View.OnClickListener
{
   public final VideoAlbumAdapter adapter;
   public final int position;

    public VideoShareClickListener(VideoAlbumAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView)
    {
        Log.e("Pos--)", "" + this.position);
        VideoAlbumAdapter.VideoAlbumCallback callback = this.adapter.callback;
        int i = this.position;

        VideoAlbumActionHandler handler = (VideoAlbumActionHandler) callback;
        // These requireNonNull checks sit outside the try, so a null handler or activity still
        // throws.
        Objects.requireNonNull(handler);
        Log.e("Position--)", "" + i);
        VideoAlbumActivity activity = handler.activity;
        Objects.requireNonNull(activity);
        try
        {
            Intent intent = new Intent(activity, VideoShareActivity.class);

            // setFlags replaces any earlier flags with NEW_TASK, and CLEAR_TOP is then added. If
            // VideoShareActivity is already in the task, it is brought forward and the activities
            // above it are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Intent.EXTRA_TEXT, activity.files.get(i).path);
            activity.startActivity(intent);
        }
        catch (Exception localException)
        {
            Log.e("Exception--)", "" + localException.getMessage());
            localException.printStackTrace();
        }
    }
}

package app.video.core.ui;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.activity.ImageSelectionActivity;
import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;

/**
 * A tap on the empty album starts making a video: the image selection opens, as from home.
 */
public class EmptyViewClickListener implements View.OnClickListener {
    public final VideoAlbumActivity activity;

    public EmptyViewClickListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.breakCreation = false;
        MyApplication.getInstance().setSelectedMusic(null);
        activity.startActivity(new Intent(activity, ImageSelectionActivity.class));
        activity.finish();
    }
}

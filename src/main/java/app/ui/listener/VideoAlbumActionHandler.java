package app.ui.listener;

import app.media.adapter.VideoAlbumAdapter;
import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;

/**
 * The album adapter's callback: the row listeners reach the album screen through it.
 */
public class VideoAlbumActionHandler implements VideoAlbumAdapter.VideoAlbumCallback {
    public final VideoAlbumActivity activity;

    public VideoAlbumActionHandler(VideoAlbumActivity activity) {
        this.activity = activity;
    }
}

/*
 * Subclass of j_2 whose constructor ignores the activity it receives.
 */
package app.ui.listener;

import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

public class VideoCreateBaseSheet extends d.d.a.a.j_2 {

    public VideoCreateBaseSheet(VideoCreateActivity activity) {
    }

}

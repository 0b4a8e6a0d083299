/*
 * Forwards one progress value from the frame service to the progress screen, if that screen is
 * open.
 */
package app.video.tasks;

import app.ui.listener.ProgressUpdateTask;
import renvomex.vidsparrow.videomaker.activity.ProgressVideoActivity;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;

/**
 * Hands the frame service's progress (0..100) to the video progress screen while it is open.
 */
public class ImageCreatorProgressTask implements Runnable {
    public final ImageCreatorService service;
    public final int progress;

    public ImageCreatorProgressTask(ImageCreatorService service, int progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The static instance is read at run time, so a screen opened or closed after this task
        // was posted is seen.
        ProgressVideoActivity activity = ProgressVideoActivity.instance;
        if (activity != null) {
            // ProgressUpdateTask runs on the thread that runs this task, not posted again.
            new ProgressUpdateTask(activity, progress).run();
        }
    }
}

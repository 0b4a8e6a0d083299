package app.ui.listener;

import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

/**
 * Runs on its own thread after a theme change: waits until the service has written the new
 * theme's first frames, then plays the preview again on the main thread.
 */
public class ThemeLoadRunnable implements Runnable {
    public final VideoCreateActivity activity;

    public ThemeLoadRunnable(VideoCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // selectedPaths is read each time, since the service replaces the list when it starts.
        while (activity.application.selectedPaths.isEmpty()) {
            if (activity.isDestroyed()) {
                return;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.previewController.restart();
            }
        });
    }
}

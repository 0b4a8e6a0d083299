/*
 * Runnable that shows a progress value on the video progress screen, both as a percentage label
 * and as a fraction on the progress view.
 */
package app.ui.listener;

import java.util.Locale;

import renvomex.vidsparrow.videomaker.activity.ProgressVideoActivity;

public class ProgressUpdateTask implements Runnable {
		public final ProgressVideoActivity activity;
		public final float progress;

		public ProgressUpdateTask(ProgressVideoActivity activity, float progress) {
			this.activity = activity;
			this.progress = progress;
		}
		@Override
		public void run() {
			// The input is scaled to a quarter and truncated: progress 80 gives 20, shown as "20%"
			// and set as 0.2.
			int progressValue = (int) ((progress * 25.0f) / 100.0f);
			activity.progressText.setText(String.format(Locale.getDefault(), "%02d%%\nVideo Created", progressValue));
			activity.progressView.setProgressInternal(progressValue / 100.0f);
		}
	}

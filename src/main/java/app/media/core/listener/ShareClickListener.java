/*
 * Builds a plain-text ACTION_SEND intent whose text is the share_app_text message followed by the
 * store link for this package.
 */
package app.media.core.listener;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.SettingActivity;

/** Settings: shares a link to this app's store page through the chooser. */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ShareClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A space separates the message from the link, and the package name is read at run time.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser, titled share_app_title, makes the system show its app picker on every
        // share.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app_title)));
    }
}

/*
 * Opens a fixed social profile page from the settings screen. It first targets the Instagram app
 * by package, and falls back to any handler for a plain web link if the app cannot take the
 * intent.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class SettingInstagramClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View it) {
        Uri uri = Uri.parse("http://instagram.com/_u/sample_page");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Limiting the intent to this package makes startActivity throw ActivityNotFoundException
        // when the app is absent, which sends control into the catch branch.
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Instagram app not installed, open the page in a browser instead
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://instagram.com/sample_page")));
        }
    }

    public SettingInstagramClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

}

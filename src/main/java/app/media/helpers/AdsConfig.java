package app.media.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Shared ad state (the progress dialog built by the splash, the loaded interstitial) and small
 * helpers around the ad slots.
 */
public class AdsConfig {
    public static Dialog progressDialog;
    public static d.e.b.a.a.b0.a_2 interstitialAd;

    /** The value under key in an ad slot's map, as text; null when absent. */
    public static String getValue(String key, Map map) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    /** Opens the store page of the package, in the store app or else in a browser. */
    public static void openAppPage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

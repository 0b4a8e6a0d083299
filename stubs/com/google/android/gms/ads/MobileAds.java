// Stand-in for the mobile-ads SDK's entry point (com.google.android.gms.ads.MobileAds), which no
// registry serves. There is no ad server here: initialising only records the application id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
        Log.i("MobileAds", "Ads stand-in initialised for " + applicationId);
    }
}

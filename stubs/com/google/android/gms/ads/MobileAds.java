// Stand-in for the mobile-ads SDK's entry point (com.google.android.gms.ads.MobileAds), which no
// registry serves. There is no ad server here: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

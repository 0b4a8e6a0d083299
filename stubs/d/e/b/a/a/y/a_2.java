// Stand-in for the mobile-ads SDK's logger (obfuscated d.e.b.a.a.y.a_2).
package d.e.b.a.a.y;

import android.util.Log;

public class a_2 {
    public static void m2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

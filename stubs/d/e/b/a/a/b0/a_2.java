// Stand-in for the mobile-ads SDK's interstitial ad (obfuscated d.e.b.a.a.b0.a_2): a(..) loads one,
// d(activity) shows it, b(callback) is told when it closes. There is no ad server here: every load
// fails with "no fill" on the main thread, so no interstitial is ever handed out.
package d.e.b.a.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(m.noFill());
            }
        });
    }

    public abstract void d(Activity activity);

    public abstract void b(l callback);
}

// Stand-in for the mobile-ads SDK's banner view (obfuscated d.e.b.a.a.i_2). There is no ad server
// here: a load never fills, so the banner stays hidden and takes no room.
package d.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        });
    }
}

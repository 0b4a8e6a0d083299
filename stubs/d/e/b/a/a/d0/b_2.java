// Stand-in for the mobile-ads SDK's native ad (obfuscated d.e.b.a.a.d0.b_2): its assets are the
// advertiser a(), call to action b(), headline c(), media d(), price e(), star rating f() and
// store g(). c_2 is told when a native ad has loaded.
package d.e.b.a.a.d0;

import android.graphics.drawable.Drawable;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Drawable d();

    public abstract String e();

    public abstract Double f();

    public abstract String g();

    public interface c_2 {
        void a(b_2 ad);
    }
}

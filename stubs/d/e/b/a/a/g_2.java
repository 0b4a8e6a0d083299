// Stand-in for the mobile-ads SDK's ad size (obfuscated d.e.b.a.a.g_2). There is no ad server here,
// so a banner never shows and its size is never read.
package d.e.b.a.a;

import android.content.Context;

public class g_2 {
    /** A banner size that spans the given width (dp). */
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}

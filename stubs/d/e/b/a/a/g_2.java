// Stand-in for the mobile-ads SDK's ad size (obfuscated d.e.b.a.a.g_2): width and height in dp.
package d.e.b.a.a;

import android.content.Context;

public class g_2 {
    /** Height in dp of a banner strip. */
    public static final int BANNER_HEIGHT = 50;

    public final int width;
    public final int height;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner size that spans the given width (dp). */
    public static g_2 a(Context context, int width) {
        return new g_2(width, BANNER_HEIGHT);
    }
}

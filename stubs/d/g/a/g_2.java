package d.g.a;

import android.graphics.Bitmap;

/**
 * Stand-in for an unserved image helper library: f(Bitmap) hands the edit screen the bitmap it
 * shows, as a mutable ARGB_8888 copy (null stays null).
 */
public class g_2 {
    public static Bitmap f(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}

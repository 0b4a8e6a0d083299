// Stand-in for an unserved image helper library (d.g.a.g_2): f(Bitmap) hands the edit screen the
// bitmap it shows, as a mutable ARGB_8888 copy (null stays null).
package d.g.a;

import android.graphics.Bitmap;

public class g_2 {
    public static Bitmap f(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}

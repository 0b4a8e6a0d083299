// Stand-in for the mobile-ads SDK's native ad implementation (obfuscated d.e.b.a.e.a.kg): the app
// icon in c (its drawable in c.b). There is no ad server here, so no asset is ever served.
package d.e.b.a.e.a;

import android.graphics.drawable.Drawable;

import d.e.b.a.a.d0.b_2;

public class kg extends b_2 {
    public Icon c;

    public static class Icon {
        public Drawable b;
    }

    @Override public String a() { return null; }
    @Override public String b() { return null; }
    @Override public String c() { return null; }
    @Override public Drawable d() { return null; }
    @Override public String e() { return null; }
    @Override public Double f() { return null; }
    @Override public String g() { return null; }
}

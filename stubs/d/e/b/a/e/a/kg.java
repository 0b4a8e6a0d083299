// Stand-in for the mobile-ads SDK's native ad implementation (obfuscated d.e.b.a.e.a.kg): the
// assets it was served, with the app icon in c (its drawable in c.b).
package d.e.b.a.e.a;

import android.graphics.drawable.Drawable;

import d.e.b.a.a.d0.b_2;

public class kg extends b_2 {
    public String advertiser, callToAction, headline, price, store;
    public Drawable media;
    public Double starRating;
    public Icon c;

    public static class Icon {
        public Drawable b;
    }

    @Override public String a() { return advertiser; }
    @Override public String b() { return callToAction; }
    @Override public String c() { return headline; }
    @Override public Drawable d() { return media; }
    @Override public String e() { return price; }
    @Override public Double f() { return starRating; }
    @Override public String g() { return store; }
}

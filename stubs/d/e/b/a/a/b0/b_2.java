// Stand-in for the mobile-ads SDK's interstitial load callback (obfuscated d.e.b.a.a.b0.b_2):
// a(m) when the load failed, b(ad) with the loaded interstitial.
package d.e.b.a.a.b0;

import d.e.b.a.a.m;

public abstract class b_2 {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}

// Stand-in for the mobile-ads SDK's full-screen content callback (obfuscated d.e.b.a.a.l): a() runs
// when a full-screen ad is closed.
package d.e.b.a.a;

public abstract class l {
    public void a() {
    }
}

// Stand-in for the mobile-ads SDK's built ad request (obfuscated d.e.b.a.e.a.k1).
package d.e.b.a.e.a;

public class k1 {
    public k1(j1 params) {
    }
}

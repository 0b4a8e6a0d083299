// Stand-in for the mobile-ads SDK's ad request (obfuscated d.e.b.a.a.f_2) and its builder (a_2).
package d.e.b.a.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

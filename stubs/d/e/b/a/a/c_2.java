// Stand-in for the mobile-ads SDK's ad listener (obfuscated d.e.b.a.a.c_2). Callbacks: c(m) on a
// failed load, f() on a loaded ad; B(), b() and h() for clicks, closing and impressions.
package d.e.b.a.a;

public abstract class c_2 {
    public void B() {
    }

    public void b() {
    }

    public void c(m error) {
    }

    public void f() {
    }

    public void h() {
    }
}

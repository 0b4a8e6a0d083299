// Stand-in for the mobile-ads SDK's load error (obfuscated d.e.b.a.a.m): its message (b).
package d.e.b.a.a;

public class m {
    public final String b;

    public m(String message) {
        this.b = message;
    }

    /** There is no ad server here, so every request ends with this error. */
    public static m noFill() {
        return new m("No fill: no ad server is reachable");
    }
}

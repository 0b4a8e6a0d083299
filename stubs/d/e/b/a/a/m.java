// Stand-in for the mobile-ads SDK's load error (obfuscated d.e.b.a.a.m): a code and a message (b).
package d.e.b.a.a;

public class m {
    /** Error code of a request that found no ad to show. */
    public static final int NO_FILL = 3;

    public final int a;
    public final String b;

    public m(int code, String message) {
        this.a = code;
        this.b = message;
    }

    /** There is no ad server here, so every request ends with this error. */
    public static m noFill() {
        return new m(NO_FILL, "No fill: no ad server is reachable");
    }
}

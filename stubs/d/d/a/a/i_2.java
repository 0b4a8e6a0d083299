// Stand-in for the time-text helper d.d.a.a.i_2 of a library no registry serves: the player
// labels show a position in milliseconds as "mm:ss".
package d.d.a.a;

import java.util.Locale;

public class i_2 {

    public static String d(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

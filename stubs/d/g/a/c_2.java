// Stand-in for the progress-HUD library's determinate progress view (d.g.a.c_2): a horizontal bar, 0..100.
package d.g.a;

import android.content.Context;
import android.widget.ProgressBar;

public class c_2 extends ProgressBar {

    public c_2(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void a(int progress) {
        setProgress(progress);
    }
}

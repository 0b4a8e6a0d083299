// Stand-in for a progress-HUD library (d.g.a.e_2, not served by a registry): a small dialog with a
// label and a determinate progress view.
package d.g.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class e_2 {
    /** The dialog. */
    public a_2 a;
    /** The progress at which the HUD may close itself. */
    public int f = 100;
    /** Whether it closes itself on reaching f. */
    public boolean g;
    /** Set once the progress has run out. */
    public boolean h;
    /** The owning context. */
    public Context d_4;

    public e_2(Context context, CharSequence label) {
        this.d_4 = context;
        this.a = new a_2(context, label);
    }

    public void show() {
        this.a.show();
    }

    /** The HUD's dialog; its progress view b exists once the dialog is created. */
    public static class a_2 extends Dialog {
        public c_2 b;
        public final CharSequence label;

        public a_2(Context context, CharSequence label) {
            super(context);
            this.label = label;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            layout.addView(labelView);
            b = new c_2(getContext());
            layout.addView(b, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            setContentView(layout);
        }
    }
}

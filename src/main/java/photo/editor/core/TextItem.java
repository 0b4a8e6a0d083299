package photo.editor.core;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Style of one label: its colour and font family, and the TextView that shows it.
 */
public class TextItem {
    public enum Property {
        COLOR, FONT_FAMILY
    }

    public final Map<Property, Object> properties = new HashMap<>();
    public TextView view;

    public void setView(TextView view) {
        this.view = view;
    }
}

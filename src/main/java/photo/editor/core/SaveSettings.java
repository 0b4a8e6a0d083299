package photo.editor.core;

/**
 * How {@link TextRenderer#saveAsFile} writes the picture.
 */
public class SaveSettings {
    /** Labels are removed from the editor once saved. */
    public final boolean clearViewsEnabled;
    /** Written as PNG, keeping transparent pixels; otherwise JPEG. */
    public final boolean transparencyEnabled;

    public SaveSettings(Builder builder, Object unused) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
        this.transparencyEnabled = builder.transparencyEnabled;
    }

    public static class Builder {
        public boolean clearViewsEnabled = true;
        public boolean transparencyEnabled = true;
    }
}

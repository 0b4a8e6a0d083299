package app.media.editor.filter;

/**
 * One entry of the filter strip: its thumbnail drawable and its name.
 */
public class FilterItem {
    public final int drawable;
    public final String name;

    public FilterItem(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}

package photo.editor.core;

/**
 * A built-in effect of the filter layer.
 */
public enum FilterEffect {
    NONE
}

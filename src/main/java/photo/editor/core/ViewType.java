package photo.editor.core;

/**
 * Kind of a view placed on the editor; each label's root view is tagged with it.
 */
public enum ViewType {
    TEXT
}

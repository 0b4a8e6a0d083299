package photo.editor.core;

/**
 * A custom effect for {@link GLFilterView#filter}.
 */
public interface Filter {
}

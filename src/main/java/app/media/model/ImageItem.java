package app.media.model;

/**
 * One picture of the gallery index: its file, the name of its folder and how many times it is in
 * the selection.
 */
public class ImageItem {
    public String imagePath;
    public String folderName;
    public int selectedCount;
}

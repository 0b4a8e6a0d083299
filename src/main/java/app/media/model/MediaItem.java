package app.media.model;

/**
 * One media file on the device (a made video or a song), known by its path.
 */
public class MediaItem {
    public String path;
}

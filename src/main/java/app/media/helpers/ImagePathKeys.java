package app.media.helpers;

/**
 * Path of the picture the edit screen works on, shared with the add-text round trip.
 */
public class ImagePathKeys {
    public static String editedImagePathKey;
}

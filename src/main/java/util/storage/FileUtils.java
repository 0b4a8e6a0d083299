package util.storage;

import android.os.Environment;

import java.io.File;

import renvomex.vidsparrow.videomaker.MyApplication;

/**
 * The app's folders: theme frames (themeRootDir/theme/pairNN), finished videos (videoDir) and the
 * chosen frame overlay (frameFile). They live under the app's external files dir, or under external
 * storage when the application is not up yet, and are made when missing.
 */
public class FileUtils {
    public static File appDir = baseDir();
    public static File themeRootDir = folder(new File(appDir, "themes"));
    public static File videoDir = folder(new File(appDir, "videos"));
    public static File frameFile = new File(folder(new File(appDir, "frame")), "frame.png");

    private static File baseDir() {
        File dir = MyApplication.instance != null ? MyApplication.instance.getExternalFilesDir(null) : null;
        return dir != null ? dir : new File(Environment.getExternalStorageDirectory(), "VideoMaker");
    }

    private static File folder(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder of one image pair's frames of a theme. */
    public static File frameDirectory(String theme, int pair) {
        return folder(new File(new File(folder(themeRootDir), theme), String.format("pair%02d", pair)));
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Deletes the frames of every theme but the current one (MyApplication.instance.theme). */
    public static void clearTempFiles() {
        MyApplication app = MyApplication.instance;
        File[] themes = folder(themeRootDir).listFiles();
        if (themes == null) {
            return;
        }
        for (File theme : themes) {
            if (app == null || app.theme == null || !theme.getName().equals(app.theme.toString())) {
                deleteFile(theme);
            }
        }
    }
}

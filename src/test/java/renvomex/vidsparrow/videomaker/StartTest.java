/*
 * Starts the app the way a launcher would, on a prepared device with three pictures on external
 * storage, a MediaStore stub provider and granted storage permissions. The splash is built from
 * the package's launch intent. The main looper is then advanced so the splash hands over, and
 * MainActivity is built from the intent the splash started. Each screen counts as drawn when its
 * sampled colours number more than two, and it is saved as a PNG.
 */
package renvomex.vidsparrow.videomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.media.stub.MediaStoreProvider;
import renvomex.vidsparrow.videomaker.activity.MainActivity;
import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/**
 * The app as the launcher starts it, and the README's start: the host's part (a picture library
 * for MediaStore with a few pictures, storage permission granted) and then the app's own flow from
 * the launcher intent to home.
 * Each screen in front is printed with its visible texts and saved as target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheSplashThenHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Three solid 320x240 JPEGs, IMG_0 to IMG_2, all go into this one folder, and the bucket
        // count checked at the end depends on that.
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        pictures.mkdirs();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colours.length; i++) {
            Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "IMG_" + i + ".jpg"))) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The stub provider is registered under the "media" authority, so the app's MediaStore
        // queries go to it during this test.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checking the launch intent's component shows that the manifest's launcher entry is the
        // splash, not just that the splash can be started.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue("the splash draws more than a blank window", show(splash, "splash") > 2);

        // Five seconds of simulated time on the main looper let any delayed work the splash posted
        // run. The next lines expect MainActivity to have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric only records a started intent, so MainActivity is built by hand from the
        // recorded one and keeps its extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(show(home, "home") > 2);
        System.out.println("Picture folders indexed: " + MyApplication.getInstance().imagesByBucket.size());
        // The three pictures share DCIM/Camera, so exactly one bucket is expected.
        assertEquals(1, MyApplication.getInstance().imagesByBucket.size());
    }

    /** Prints the activity and its visible texts, saves its window as a PNG; returns its colours. */
    private static int show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("In front: " + activity.getClass().getSimpleName() + " " + texts);
        // createBitmap rejects a zero width or height, so this needs the window to be laid out,
        // which setup() has done.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target", "start-" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
        Set<Integer> colours = new HashSet<>();
        // Sampling every eighth pixel in each direction keeps the count cheap; a 480x800 window,
        // for example, gives 60 by 100, which is 6000 samples.
        for (int y = 0; y < screen.getHeight(); y += 8) {
            for (int x = 0; x < screen.getWidth(); x += 8) colours.add(screen.getPixel(x, y));
        }
        return colours.size();
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

package renvomex.vidsparrow.videomaker;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** The app as the launcher starts it: the manifest's launcher intent, the application class, the drawn splash. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartsTheDrawnSplashAndSharesAppFiles() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View root = splash.getWindow().getDecorView();
        assertTrue(root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < screen.getHeight(); y += 8) {
            for (int x = 0; x < screen.getWidth(); x += 8) colours.add(screen.getPixel(x, y));
        }
        assertTrue("the splash draws more than a blank window", colours.size() > 2);

        // Videos are shared through the manifest's FileProvider (res/xml/file_paths.xml).
        Uri uri = FileProvider.getUriForFile(app, app.getString(R.string.file_provider_authority),
                new File(app.getExternalFilesDir(null), "videos/v.mp4"));
        assertEquals("content", uri.getScheme());
    }
}

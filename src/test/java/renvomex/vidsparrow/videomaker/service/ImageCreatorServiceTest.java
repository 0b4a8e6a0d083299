/*
 * Robolectric tests for ImageCreatorService, which turns the application's selected images into
 * folders of 720x480 JPEG frames, one folder per adjacent pair, and appends the frame paths to
 * selectedPaths. picture() writes a two-colour JPEG, select() fills selectedImages with
 * single-colour pictures, render() creates the service and runs onHandleIntent on the test thread,
 * and frame() decodes one output frame. The service and the tests share state through
 * MyApplication and the static isDone, so the flags are reset around each test, and colours are
 * compared with a tolerance because JPEG shifts them slightly.
 */
package renvomex.vidsparrow.videomaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.exifinterface.media.ExifInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.media.helpers.BitmapUtils;
import app.media.model.ImageItem;
import app.media.theme.Theme;
import renvomex.vidsparrow.videomaker.MyApplication;
import util.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCreatorServiceTest {
    private MyApplication app;

    /**
     * isVisible false keeps the service from waiting on the arrange screen, and breakCreation
     * false keeps it from stopping early.
     */
    @Before
    public void setUp() {
        app = MyApplication.getInstance();
        app.isVisible = false;
        MyApplication.breakCreation = false;
    }

    @After
    public void tearDown() {
        MyApplication.breakCreation = false;
    }

    /** A JPEG whose left half is `left` and right half `right`; EXIF orientation when not 0. */
    private String picture(String name, int w, int h, int left, int right, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with right first; then drawing clipped to columns 0 to w/2 -
        // 1 paints left. For w = 60, columns 0..29 are left and 30..59 are right.
        bitmap.eraseColor(right);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, w / 2, h);
        canvas.drawColor(left);
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The tag is added after compressing, since Bitmap.compress writes no EXIF orientation;
        // saveAttributes rewrites the file in place.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file.getPath();
    }

    private void select(int... colors) throws Exception {
        app.selectedImages.clear();
        for (int i = 0; i < colors.length; i++) {
            ImageItem item = new ImageItem();
            item.imagePath = picture("img" + i, 300, 200, colors[i], colors[i], 0);
            app.selectedImages.add(item);
        }
    }

    private void render(Theme theme) {
        app.theme = theme;
        Intent intent = new Intent(app, ImageCreatorService.class).putExtra("selected_theme", theme.toString());
        ImageCreatorService service = Robolectric.buildService(ImageCreatorService.class, intent).create().get();
        // Called directly, onHandleIntent runs on the test thread and returns once rendering ends,
        // so the asserts that follow see finished output.
        service.onHandleIntent(intent);
    }

    private static void assertColor(int expected, int actual) {
        // Passes when each RGB channel differs by at most 39, and ignores alpha: expected ff0000
        // against e80a05 differs by 23, 10 and 5, so it passes.
        assertTrue(String.format("expected %08x, was %08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    private static Bitmap frame(Theme theme, int pair, int frame) {
        File file = new File(FileUtils.frameDirectory(theme.toString(), pair), String.format("img%02d.jpg", frame));
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void noThemeRendersEveryPairFromFirstImageToSecond() throws Exception {
        // Three images make two pairs: red to green, then green to blue.
        select(Color.RED, Color.GREEN, Color.BLUE);
        render(Theme.NoTheme);

        assertTrue(ImageCreatorService.isDone);
        // Each pair adds 30 paths while its folder holds 22 files; the test pins entry pair*30 to
        // img00 and entry pair*30+29 to img21.
        assertEquals(60, app.selectedPaths.size());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int pair = 0; pair < 2; pair++) {
            File dir = FileUtils.frameDirectory("NoTheme", pair);
            assertEquals(22, dir.listFiles().length);
            assertEquals(new File(dir, "img00.jpg").getAbsolutePath(), app.selectedPaths.get(pair * 30));
            assertEquals(new File(dir, "img21.jpg").getAbsolutePath(), app.selectedPaths.get(pair * 30 + 29));
            Bitmap first = frame(Theme.NoTheme, pair, 0), last = frame(Theme.NoTheme, pair, 21);
            assertEquals(720, first.getWidth());
            assertEquals(480, first.getHeight());
            for (int[] p : new int[][]{{10, 10}, {360, 240}, {710, 470}}) {
                assertColor(colors[pair], first.getPixel(p[0], p[1]));
                assertColor(colors[pair + 1], last.getPixel(p[0], p[1]));
            }
        }
    }

    @Test
    public void animatedThemeMiddleFrameMixesBothImages() throws Exception {
        select(Color.RED, Color.BLUE);
        render(Theme.Circle);

        assertEquals(30, app.selectedPaths.size());
        Bitmap middle = frame(Theme.Circle, 0, 11);
        // In frame 11 of 22, the centre already shows the second image while the corner still
        // shows the first; frames 0 and 21 are the pure ends.
        assertColor(Color.BLUE, middle.getPixel(360, 240));
        assertColor(Color.RED, middle.getPixel(5, 5));
        assertColor(Color.RED, frame(Theme.Circle, 0, 0).getPixel(360, 240));
        assertColor(Color.BLUE, frame(Theme.Circle, 0, 21).getPixel(5, 5));
    }

    @Test
    public void restartIndexKeepsEarlierPairsAndRendersTheRestFromTheEditedList() throws Exception {
        // Four images would make three pairs; once blue is removed, red, green and yellow leave
        // two pairs, hence the 60 paths asserted at the end.
        select(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        app.theme = Theme.NoTheme;
        app.selectedPaths.clear();
        File pair1 = new File(FileUtils.frameDirectory("NoTheme", 1), "img00.jpg");
        // The first frame of pair 1 is deleted so that its reappearance shows the service has
        // reached the second pair.
        pair1.delete();
        final Intent intent = new Intent(app, ImageCreatorService.class).putExtra("selected_theme", "NoTheme");
        final ImageCreatorService service = Robolectric.buildService(ImageCreatorService.class, intent).create().get();
        // The service runs on a worker thread because it blocks while isVisible is true, and the
        // test must change the selection in the meantime.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                service.onHandleIntent(intent);
            }
        });
        worker.start();
        for (int i = 0; i < 20000 && app.selectedPaths.size() < 30; i++) {
            Thread.sleep(1);
        }
        // The arrange screen opens in the second pair; the picker had removed the blue picture.
        app.isVisible = true;
        for (int i = 0; i < 20000 && !pair1.exists(); i++) {
            Thread.sleep(1);
        }
        // Once its first frame is written, the service waits for the screen to close.
        Thread.sleep(1000);
        // Index 2 is the blue picture; it is removed while the service waits, and clearing
        // isVisible lets the service carry on with the shortened list.
        app.removeSelectedImage(2);
        app.maxCount = 1;
        Thread.sleep(300);
        app.isVisible = false;
        worker.join(20000);

        assertEquals(60, app.selectedPaths.size());
        assertColor(Color.GREEN, frame(Theme.NoTheme, 0, 21).getPixel(360, 240));
        assertColor(Color.GREEN, frame(Theme.NoTheme, 1, 0).getPixel(360, 240));
        // Pair 1 begins with green either way, but its last frame is yellow rather than blue,
        // which shows it was rendered from the edited list; pair 0 still ends green.
        assertColor(Color.YELLOW, frame(Theme.NoTheme, 1, 21).getPixel(360, 240));
    }

    @Test
    public void stopFlagRecordsNothing() throws Exception {
        select(Color.RED, Color.GREEN, Color.BLUE);
        MyApplication.breakCreation = true;
        ImageCreatorService.isDone = false;
        // The real start: onHandleIntent runs on the service's worker thread and must still finish.
        Intent intent = new Intent(app, ImageCreatorService.class).putExtra("selected_theme", "NoTheme");
        Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        // Polls up to 100 times at 50 ms, five seconds in all.
        for (int i = 0; i < 100 && !ImageCreatorService.isDone; i++) Thread.sleep(50);

        assertTrue(ImageCreatorService.isDone);
        // isDone is set even though the stop flag ended the run before any path was recorded.
        assertEquals(0, app.selectedPaths.size());
    }

    @Test
    public void rotatedPictureComesOutUprightAndFitted() throws Exception {
        // Stored landscape, left red / right blue; EXIF says turn 90 degrees clockwise.
        String path = picture("rotated", 60, 40, Color.RED, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
        Bitmap upright = BitmapUtils.decodeOrientedBitmap(path);
        assertEquals(40, upright.getWidth());
        assertEquals(60, upright.getHeight());
        // Turning 90 degrees clockwise makes the 60x40 picture 40x60 and moves its left, red half
        // to the top: (20, 5) lies in the top half and (20, 55) in the bottom.
        assertColor(Color.RED, upright.getPixel(20, 5));
        assertColor(Color.BLUE, upright.getPixel(20, 55));

        // Fitting the 40x60 portrait to a height of 480 scales it by 8, to 320 wide, and centres
        // it at (720 - 320) / 2 = 200; y 60 falls in its red top half and y 420 in its blue bottom
        // half.
        Bitmap fitted = BitmapUtils.blurAndFit(upright, BitmapUtils.centerCrop(upright, 720, 480), 720, 480, 1f, 0f);
        assertEquals(720, fitted.getWidth());
        assertEquals(480, fitted.getHeight());
        // The whole portrait spans the height in the middle (x 200..520): red on top, blue below.
        assertColor(Color.RED, fitted.getPixel(360, 60));
        assertColor(Color.BLUE, fitted.getPixel(360, 420));
    }
}

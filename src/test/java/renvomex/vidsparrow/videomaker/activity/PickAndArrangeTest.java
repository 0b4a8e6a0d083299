/*
 * Covers picking pictures by folder and arranging the picks, all kept on the shared MyApplication.
 * setUp writes four small images in two folders under the cache dir and points the "media" content
 * provider at them. It then calls loadImages, so that bucketIds, imagesByBucket and selectedImages
 * drive both screens. The tests check the folder index, the per-folder counts, and how adding and
 * removing picks changes the counters. They also cover drag reordering, the edit round trip and
 * which screen Done opens, both in the normal flow and when started with extra_from_preview. cell
 * waits for thumbnails, and drag replays a long-press drag.
 */
package renvomex.vidsparrow.videomaker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.media.model.ImageItem;
import app.media.stub.MediaStoreProvider;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndArrangeTest {
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = MyApplication.getInstance();
        // Test pictures live under cache/pictures, one subfolder per bucket: Alpha holds two
        // images and Beta holds two, one of them a .gif.
        File root = new File(app.getCacheDir(), "pictures");
        picture(new File(root, "Alpha/a1.jpg"), Color.RED);
        picture(new File(root, "Alpha/a2.png"), Color.GREEN);
        picture(new File(root, "Beta/b1.jpg"), Color.BLUE);
        picture(new File(root, "Beta/moving.gif"), Color.BLACK);
        // Points the provider registered under authority "media" at root, so the loadImages call
        // that follows indexes these files.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get().root = root;
        app.loadImages();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        // breakCreation is static, so it is reset here so that a test that sets it does not affect
        // the next one.
        MyApplication.breakCreation = false;
    }

    /**
     * Writes a solid 60x40 bitmap of color to file, creating parent folders first. Names ending in
     * .jpg are saved as JPEG and any other name as PNG, so moving.gif actually holds PNG data.
     */
    static void picture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
    }

    /**
     * Moves the main looper clock forward 20 ms and runs everything due by then.
     */
    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Returns the view with id in the row at position, after idling once. If the row has an
     * imageView1 thumbnail, it then polls up to 500 times, 10 ms apart (about 5 s), until that
     * thumbnail has a drawable, because image loading finishes off the main thread. Rows without
     * imageView1 return at once. The view returned is the one found before waiting.
     */
    static View cell(RecyclerView list, int position, int id) throws Exception {
        idle();
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        ImageView thumb = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView1);
        for (int i = 0; i < 500 && thumb != null && thumb.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return view;
    }

    @Test
    public void indexGroupsByFolderAndSkipsGif() {
        // Two buckets remain because the .gif is not indexed; Beta's bucket comes first in
        // bucketIds and Alpha's second.
        assertEquals(2, app.bucketIds.size());
        ArrayList<ImageItem> beta = app.imagesByBucket.get(app.bucketIds.get(0));
        ArrayList<ImageItem> alpha = app.imagesByBucket.get(app.bucketIds.get(1));
        assertEquals(1, beta.size());
        assertEquals("Beta", beta.get(0).folderName);
        assertTrue(beta.get(0).imagePath.endsWith("Beta/b1.jpg"));
        assertEquals(2, alpha.size());
        assertEquals("Alpha", alpha.get(1).folderName);
    }

    @Test
    public void folderGoneSinceIndexingShowsNoCount() {
        File beta = new File(app.getCacheDir(), "pictures/Beta");
        // Empties and deletes Beta on disk after setUp has indexed it, so the index still lists
        // the folder while the disk has nothing, and its counter must read "(0)".
        for (File file : beta.listFiles()) {
            file.delete();
        }
        beta.delete();
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        idle();
        // Row positions come from folderPaths rather than bucketIds order, so the test holds
        // whatever order the adapter uses.
        int row = activity.folderAdapter.folderPaths.indexOf(app.bucketIds.get(0));
        View counter = activity.folderList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtCounter);
        assertEquals("(0)", ((TextView) counter).getText().toString());
    }

    @Test
    public void pickImages() throws Exception {
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        idle();
        assertEquals(2, activity.folderList.getAdapter().getItemCount());
        int alpha = activity.folderAdapter.folderPaths.indexOf(app.bucketIds.get(1));
        assertEquals("Alpha", ((TextView) cell(activity.folderList, alpha, R.id.textView1)).getText().toString());
        assertEquals("(2)", ((TextView) cell(activity.folderList, alpha, R.id.txtCounter)).getText().toString());
        // With two folder rows, 1 - alpha is the Beta row; opening it shows its single image, and
        // opening Alpha then shows two.
        cell(activity.folderList, 1 - alpha, R.id.relFolder).performClick();
        idle();
        assertEquals(1, activity.imageList.getChildCount());
        cell(activity.folderList, alpha, R.id.relFolder).performClick();
        idle();
        assertEquals(2, activity.imageList.getChildCount());

        View add = cell(activity.imageList, 0, R.id.clickableView);
        // Two taps on the same image add it twice: its selectedCount becomes 2, its badge reads
        // "2", and the selected strip gets two entries.
        add.performClick();
        add.performClick();
        idle();
        ImageItem first = app.getImagesForBucket(app.currentBucketId).get(0);
        assertEquals(2, first.selectedCount);
        assertEquals("2", ((TextView) cell(activity.imageList, 0, R.id.textView1)).getText().toString());
        assertEquals(2, activity.selectedList.getChildCount());

        // Removing the second strip entry lowers the same image's count to 1, and the grid badge
        // follows.
        cell(activity.selectedList, 1, R.id.ivRemove).performClick();
        idle();
        assertEquals(1, first.selectedCount);
        assertEquals("1", ((TextView) cell(activity.imageList, 0, R.id.textView1)).getText().toString());
        assertEquals(1, activity.selectedList.getChildCount());

        ShadowActivity shadow = shadowOf(activity);
        // With one picked image, Done starts nothing; after a second image is added, Done opens
        // ImageArrangeActivity.
        activity.findViewById(R.id.btnDone).performClick();
        assertNull(shadow.getNextStartedActivity());
        cell(activity.imageList, 1, R.id.clickableView).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(ImageArrangeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrangeImages() throws Exception {
        // Items carry only an imagePath, which is enough for arranging, editing and removing.
        ImageItem a = item("a"), b = item("b"), c = item("c");
        app.selectedImages.addAll(Arrays.asList(a, b, c));
        ImageArrangeActivity activity = Robolectric.buildActivity(ImageArrangeActivity.class).setup().get();
        RecyclerView list = activity.imageList;
        // Dragging row 0 onto row 1 swaps the first two entries of app.selectedImages itself, not
        // a copy.
        drag(list, cell(list, 0, R.id.ivThumb), cell(list, 1, R.id.ivThumb));
        assertEquals(Arrays.asList(b, a, c), app.selectedImages);

        ShadowActivity shadow = shadowOf(activity);
        // Row 1 now holds "a". Its edit button starts an editor for result with request code 100
        // and the path in "editImage". A reply with result code 1001 carrying "uri_new" and
        // "position" 1 replaces the path of item 1 without changing the list size.
        cell(list, 1, R.id.ivEdit).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(100, edit.requestCode);
        assertEquals("a", edit.intent.getStringExtra("editImage"));
        shadow.receiveResult(edit.intent, 1001, new Intent().putExtra("uri_new", "edited").putExtra("position", 1));
        assertEquals("edited", app.selectedImages.get(1).imagePath);
        assertEquals(3, app.selectedImages.size());

        // Removing row 0 (item b) leaves the edited item first.
        cell(list, 0, R.id.ivRemove).performClick();
        assertEquals(2, app.selectedImages.size());
        assertEquals("edited", app.selectedImages.get(0).imagePath);

        // In the normal flow, Done opens VideoCreateActivity with REMOVEWATERMARK true and closes
        // this screen.
        activity.findViewById(R.id.imgDone).performClick();
        Intent next = shadow.getNextStartedActivity();
        assertEquals(VideoCreateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("REMOVEWATERMARK", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrangeFromPreviewReturnsOk() {
        // With no picks, the list_empty view shows; coming from preview, Done returns RESULT_OK
        // and finishes without starting another screen.
        app.selectedImages.clear();
        Intent intent = new Intent().putExtra("extra_from_preview", true);
        ImageArrangeActivity activity = Robolectric.buildActivity(ImageArrangeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty).getVisibility());
        activity.findViewById(R.id.imgDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickFromPreviewBackKeepsTheRemoval() throws Exception {
        app.selectedImages.addAll(Arrays.asList(item("a"), item("b"), item("c")));
        Intent intent = new Intent().putExtra("extra_from_preview", true);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        // Removing one of three picks and then pressing back while started from preview keeps the
        // removal and returns RESULT_OK.
        cell(activity.selectedList, 0, R.id.ivRemove).performClick();
        activity.onBackPressed();
        assertEquals(2, app.selectedImages.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    ImageItem item(String name) {
        ImageItem item = new ImageItem();
        item.imagePath = name;
        return item;
    }

    /**
     * Replays a drag from one cell to another. Each centre comes from the cell's parent, whose
     * left/top are relative to the list when that parent is the row. It presses, then holds for
     * the long-press timeout plus 100 ms so a long-press drag begins. Ten moves follow, each i/6
     * of the way, reaching the target at step 6 and carrying on to 10/6 of the distance. For
     * example, with y0 = 50 and y1 = 150, steps 1, 6 and 10 are at y = 66.7, 150 and 216.7. It
     * then releases at the target centre.
     */
    static void drag(RecyclerView list, View from, View to) {
        View a = (View) from.getParent(), b = (View) to.getParent();
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        float x1 = b.getLeft() + b.getWidth() / 2f, y1 = b.getTop() + b.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 6, y0 + (y1 - y0) * i / 6, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }
}

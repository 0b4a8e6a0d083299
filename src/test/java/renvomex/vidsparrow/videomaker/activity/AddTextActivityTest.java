/*
 * Drives the text-label editor over a 200x200 blue PNG. launch writes the picture, starts the
 * activity on it and polls until the blue shows. Each test then adds labels through the add-text
 * dialog and works them with clicks and made-up touch events. The checks cover the label's place
 * and style, touches that move and select labels without resizing them, and Done writing the label
 * into the picture file and returning its path.
 */
package renvomex.vidsparrow.videomaker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import photo.editor.core.ViewType;
import renvomex.vidsparrow.videomaker.R;

/**
 * A fixed SDK and a 400x800dp screen keep the layout the same on each run, and with it pixel
 * positions such as the x of 270 checked after a drag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextActivityTest {
    /**
     * An uncommon blue lets the centre-pixel check in loaded and the background test in the Done
     * test tell the picture apart from a label.
     */
    static final int BLUE = Color.rgb(20, 40, 200);
    File picture;
    AddTextActivity activity;

    @After
    public void tearDown() {
        // Glide keeps one instance per process, and tearing it down stops one test's loads and
        // caches from reaching the next.
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    void launch() throws Exception {
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(AddTextActivity.class,
                new Intent().putExtra("ivPath", picture.getPath())).setup().get();
        // The picture loads off the main thread, so this waits in real time: 10 ms per try, for up
        // to 500 tries (about 5 s). The looper is idled each time so posted results get delivered.
        for (int i = 0; i < 500 && !loaded(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("picture shown", loaded());
        idle();
    }

    boolean loaded() {
        Bitmap shown = activity.photoEditorView.sourceImageView.getBitmap();
        // An exact colour match works because PNG is lossless; a JPEG could shift the blue.
        return shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == BLUE;
    }

    View addLabel(String text) {
        activity.addTextButton.performClick();
        activity.dialogEditText.setText(text);
        activity.dialogAddButton.performClick();
        idle();
        // The newest label is taken to be the last entry of photoEditor.views, so this assumes
        // each add appends there.
        return activity.photoEditor.views.get(activity.photoEditor.views.size() - 1);
    }

    static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen or this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void addStyleAndDeleteLabel() throws Exception {
        launch();
        View label = addLabel("Hello");
        TextView text = label.findViewById(R.id.tvPhotoEditorText);
        assertSame(activity.photoEditorView, label.getParent());
        assertEquals(ViewType.TEXT, label.getTag());
        assertEquals("Hello", text.getText().toString());

        click(activity.colorPickerRecycler, 2);
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());
        Typeface before = text.getTypeface();
        activity.styleLayout.performClick();
        idle();
        click(activity.fontStyleRecycler, 1);
        assertNotSame(before, text.getTypeface());
        // the font pick keeps the picked colour
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());
        activity.boldButton.performClick();
        assertTrue(text.getTypeface().isBold());

        label.findViewById(R.id.imgPhotoEditorScale).performClick();
        assertEquals(1.1f, label.getScaleX(), 0.01f);
        label.findViewById(R.id.imgPhotoEditorClose).performClick();
        assertNull(label.getParent());
        assertTrue(activity.photoEditor.views.isEmpty());
    }

    @Test
    public void doneDrawsLabelIntoPictureAndReturnsPath() throws Exception {
        launch();
        View label = addLabel("Hello");
        // touching shows the border and icons; dragging moves the label
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 25, 15, 0));
        idle();
        assertEquals(View.VISIBLE, label.findViewById(R.id.imgPhotoEditorClose).getVisibility());
        assertEquals(270f, label.getX(), 0.5f);
        View source = activity.photoEditorView.getSource();
        // The label's box is moved from editor coordinates into the source image's by subtracting
        // the source's offset. This matches the saved picture, whose width is checked to equal the
        // source's.
        int left = (int) label.getX() - source.getLeft(), top = (int) label.getY() - source.getTop();
        int right = left + label.getWidth(), bottom = top + label.getHeight();

        activity.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picture.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("AddPath"));
        assertTrue(activity.isFinishing());

        Bitmap out = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(source.getWidth(), out.getWidth());
        int w = out.getWidth(), inside = 0, outside = 0, red = 0;
        int[] pixels = new int[w * out.getHeight()];
        out.getPixels(pixels, 0, w, 0, 0, w, out.getHeight());
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                // Any strongly red pixel, with red above 200 and green below 100, is counted, and
                // the saved picture must have none.
                if (Color.red(p) > 200 && Color.green(p) < 100) red++;
                // Pixels near the picture's blue count as background: (20,40,200) scores 0 and is
                // skipped. White text (255,255,255) scores 55+235=290 and must fall inside the
                // label's box.
                if (Math.abs(Color.blue(p) - 200) + Math.abs(Color.red(p) - 20) < 30) continue;
                if (x >= left && x < right && y >= top && y < bottom) inside++; else outside++;
            }
        }
        assertTrue("label pixels: " + inside, inside > 50);
        assertEquals(0, outside);
        assertEquals("close icon drawn", 0, red);
    }

    /**
     * Down, move by dy and up, at 0, 10 and 20 ms, go to the editor rather than to a label, so the
     * editor's own dispatch picks the label that gets the touch.
     */
    void touch(float x, float y, float dy) {
        View editor = activity.photoEditorView;
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void touchedLabelKeepsItsSizeAndIsTheOneRestyled() throws Exception {
        launch();
        View hello = addLabel("Hello");
        int width = hello.getWidth();
        float x = hello.getX() + width / 2f;
        float y = hello.getY() + hello.getHeight() / 2f;
        // Dragging from hello's centre is expected to move it 150 px down, so the later tap at the
        // old centre misses hello and the tap at y+150 hits it. The colour and bold picks after
        // that must change hello and leave trip white and regular.
        touch(x, y, 150);
        View trip = addLabel("Trip");
        touch(x, y, 0);
        // the icons sit on the label's border, so a touch leaves the label its own size
        assertEquals(width, hello.getWidth());
        assertEquals(width, hello.findViewById(R.id.imgPhotoEditorScale).getRight());
        touch(x, y + 150, 0);
        click(activity.colorPickerRecycler, 2);
        activity.boldButton.performClick();
        TextView text = hello.findViewById(R.id.tvPhotoEditorText);
        assertEquals(Color.parseColor("#F44336"), text.getCurrentTextColor());
        assertTrue(text.getTypeface().isBold());
        text = trip.findViewById(R.id.tvPhotoEditorText);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertFalse(text.getTypeface().isBold());
    }
}

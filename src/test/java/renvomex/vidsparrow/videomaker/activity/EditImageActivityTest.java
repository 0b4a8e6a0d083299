/*
 * Exercises the image-editing screen on a 64x48 red JPEG opened with list position 2. The tests
 * cover the filter strip and the five sliders putting GPUImage filters in place, the tab panels,
 * and the hand-off to AddTextActivity on a copy. They also cover Done, where the AsyncTask
 * executor is swapped so the save task is captured rather than run, and the save callback is then
 * called by hand.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.media.editor.filter.effect.FirstEffectFilter;
import app.media.editor.filter.effect.FifthEffectFilter;
import app.media.helpers.ImagePathKeys;
import jp.co.cyberagent.android.gpuimage.filter.*;
import renvomex.vidsparrow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    private File picture;
    private EditImageActivity activity;

    @Before
    public void setUp() throws Exception {
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("editImage", picture.getAbsolutePath()).putExtra("position", 2);
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException here.
        Field f = object.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(object);
    }

    @Test
    public void filterStripInstallsTheRowsFilter() {
        assertEquals(19, activity.filterRecyclerView.getAdapter().getItemCount());
        activity.filterRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.gpuImageView.getFilter() instanceof FirstEffectFilter);
        activity.selectFilter(5);
        assertTrue(activity.gpuImageView.getFilter() instanceof FifthEffectFilter);
        activity.selectFilter(13);
        assertTrue(activity.gpuImageView.getFilter() instanceof GPUImageLookupFilter);
        activity.filterRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 must give a filter of exactly GPUImageFilter, so getClass is compared rather than
        // using instanceof, which every subclass would also pass.
        assertEquals(GPUImageFilter.class, activity.gpuImageView.getFilter().getClass());
    }

    @Test
    public void slidersInstallMappedFiltersAndShowProgress() throws Exception {
        // Each row holds a seek bar, a progress, the expected filter class, the name of its
        // private field, the expected value and the label that shows the progress; brightness at
        // 75, for example, should hold 0.25. Only one point of each mapping is checked.
        Object[][] cases = {
                {activity.brightnessSeekBar, 75, GPUImageBrightnessFilter.class, "brightness", 0.25f, activity.brightnessText},
                {activity.contrastSeekBar, 100, GPUImageContrastFilter.class, "contrast", 2.0f, activity.contrastText},
                {activity.saturationSeekBar, 60, GPUImageSaturationFilter.class, "saturation", 1.2f, activity.saturationText},
                {activity.hueSeekBar, 25, GPUImageHueFilter.class, "hue", 90f, activity.hueText},
                {activity.blurSeekBar, 40, GPUImageGaussianBlurFilter.class, "blurSize", 0.4f, activity.blurText}};
        for (Object[] c : cases) {
            ((SeekBar) c[0]).setProgress((Integer) c[1]);
            // setProgress from code still calls the seek bar's change listener, which must have
            // put a new filter in place before this read.
            GPUImageFilter filter = activity.gpuImageView.getFilter();
            assertEquals(c[2], filter.getClass());
            assertEquals((Float) c[4], (Float) field(filter, (String) c[3]), 0.001f);
            assertEquals(String.valueOf(c[1]), ((TextView) c[5]).getText().toString());
        }
    }

    @Test
    public void tabsShowOnlyTheirPanel() {
        // Each tab click must show its own panel and hide the one shown before it.
        activity.findViewById(R.id.relContrast).performClick();
        assertEquals(View.VISIBLE, activity.contrastPanel.getVisibility());
        assertEquals(View.GONE, activity.filterPanel.getVisibility());
        activity.findViewById(R.id.relBlur).performClick();
        assertEquals(View.VISIBLE, activity.blurPanel.getVisibility());
        assertEquals(View.GONE, activity.contrastPanel.getVisibility());
        activity.findViewById(R.id.relEffect).performClick();
        assertEquals(View.VISIBLE, activity.filterPanel.getVisibility());
        assertEquals(View.GONE, activity.blurPanel.getVisibility());
    }

    @Test
    public void addTextWorksOnACopyAndItsResultIsShown() {
        activity.addIcon.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The target must be AddTextActivity with request code 101. The ivPath passed must differ
        // from the original yet have the same length, so the text editor works on a copy.
        assertEquals(101, started.requestCode);
        assertEquals(AddTextActivity.class.getName(), started.intent.getComponent().getClassName());
        String copy = started.intent.getStringExtra("ivPath");
        assertNotEquals(picture.getAbsolutePath(), copy);
        assertEquals(picture.length(), new File(copy).length());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("AddPath", copy));
        // The RESULT_OK answer carrying AddPath must end up in the static
        // ImagePathKeys.editedImagePathKey, which keeps its value across tests in the same
        // process.
        assertEquals(copy, ImagePathKeys.editedImagePathKey);
    }

    @Test
    public void doneSavesANewPictureAndReturnsIt() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add); // GL can't capture here: stop at the save task
        activity.doneImage.performClick();
        // savedUri is already set by the click, before any save runs.
        assertTrue(activity.savedUri.contains("Pictures/VideoMaker/edit_"));
        // this$0 is Java's name for an inner class's enclosing-instance field, so the queued
        // runnable leads back to the save task that made it. That task's listener and fileName are
        // then checked against the activity.
        Object saveTask = field(tasks.get(0), "this$0");
        assertSame(activity, field(saveTask, "listener"));
        assertTrue(activity.savedUri.endsWith("/" + field(saveTask, "fileName")));
        // The save callback is called directly because the captured task never runs. The activity
        // must then answer with code 1001, uri_new and the position given at setup.
        activity.onPictureSaved(Uri.fromFile(new File(activity.savedUri)));
        assertEquals(1001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(activity.savedUri, result.getStringExtra("uri_new"));
        assertEquals(2, result.getIntExtra("position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesWithoutResult() {
        activity.backImage.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

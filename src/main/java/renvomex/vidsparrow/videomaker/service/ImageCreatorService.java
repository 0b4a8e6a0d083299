/*
 * Renders transition frames between each consecutive pair of the application's selected images on
 * the IntentService worker thread, and records their file paths in app.selectedPaths. For each
 * pair, both images are decoded, center-cropped and blur-fitted to 720x480. Then 22 frames are
 * drawn, either by a FrameRenderer or by masking the current image with an AnimatedTheme frame,
 * and each is saved as a JPEG in that pair's frame directory. After every frame the worker waits
 * while app.isVisible is true, and it may rewind to an earlier pair when app.maxCount holds a
 * restart index. Progress goes to a notification and to an ImageCreatorProgressTask posted on the
 * main thread, while isDone signals completion.
 */
package renvomex.vidsparrow.videomaker.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import util.storage.FileUtils;

import app.media.model.ImageItem;
import app.video.tasks.ImageCreatorProgressTask;
import slides.engine.core.theme.AnimatedThemes;
import slides.engine.core.theme.ThemeFrames;
import app.media.helpers.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

public class ImageCreatorService extends IntentService {
    /**
     * Volatile so threads other than the worker see updates; it is cleared at the start of each
     * run and set when the loop finishes or a stop is seen during the visibility wait, but it
     * stays false if an exception ends the run.
     */
    public static volatile boolean isDone;
    public MyApplication app;
    /**
     * Size of the list at the start of the run; updateProgress treats imageCount - 1 pairs at 30
     * paths each as the full total.
     */
    public int imageCount;
    /**
     * The same list object as app.selectedImages, and the loop re-reads its size on each pass.
     */
    public ArrayList<ImageItem> imageList;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;


    public String selectedTheme;


    @Override
    @SuppressLint("WrongConstant")
    public void onHandleIntent(Intent intent) {

        this.notificationManager = (NotificationManager) getSystemService("notification");
        this.notificationBuilder = new NotificationCompat.Builder(this, (String) null);
        this.notificationBuilder.setContentTitle("Creating Video");
        this.notificationBuilder.setContentText("Video Creating in progress");
        this.notificationBuilder.setSmallIcon(R.drawable.app_logo);

        // A missing extra leaves selectedTheme null, and the later matches call then throws inside
        // the try, so the run ends in the catch.
        this.selectedTheme = intent.getStringExtra("selected_theme");
        this.imageList = this.app.selectedImages;
        Log.e("CurrentTheme--)",imageList.size()+"--)"+selectedTheme+"--)"+"NoTheme");

        // Starts an empty path list for this run; the loop appends to it and the rewind branch
        // trims it.
        this.app.selectedPaths = new ArrayList<>();
        isDone = false;
        try {

            long timeStart = System.currentTimeMillis();


            imageCount = imageList.size();
            int i = 0;
            Bitmap comBitmap = null;

            // Runs once per consecutive pair (i, i+1), so n images give n - 1 pairs, and an empty
            // or single-image list renders nothing.
            while(i < imageList.size()-1){
                    // breakCreation works as the stop flag here and at every later check, ending
                    // the run early.
                    if(MyApplication.breakCreation){
                        break;
                    }
                    // One directory per pair index; a pair rendered again after a rewind writes
                    // into the same directory.
                    File dir = FileUtils.frameDirectory(app.theme.toString(),i);
                    if (i == 0) {
                        Bitmap bitmap = BitmapUtils.decodeOrientedBitmap(imageList.get(i).imagePath);
                        Bitmap croppedBitmap = BitmapUtils.centerCrop(bitmap, 720, 480);
                        comBitmap = BitmapUtils.blurAndFit(bitmap,croppedBitmap, 720, 480, 1.0f, 0.0f);
                        croppedBitmap.recycle();
                        bitmap.recycle();
                        System.gc();
                    } else {
                        // Normally comBitmap is the previous pair's second image, handed over at
                        // the loop end, so each image is decoded once; it is decoded here only
                        // when the rewind branch has recycled it.
                        if (comBitmap == null || comBitmap.isRecycled()) {

                            Bitmap bitmap = BitmapUtils.decodeOrientedBitmap(imageList.get(i).imagePath);
                            Bitmap croppedBitmap = BitmapUtils.centerCrop(bitmap, 720, 480);
                            comBitmap  = BitmapUtils.blurAndFit(bitmap,croppedBitmap, 720, 480, 1.0f, 0.0f);
                            croppedBitmap.recycle();
                            bitmap.recycle();

                        }
                    }

                    Bitmap decodedSecond = BitmapUtils.decodeOrientedBitmap(imageList.get(i + 1).imagePath);
                    Bitmap secondBitmapnew = BitmapUtils.centerCrop(decodedSecond, 720, 480);
                    Bitmap secondBitmap = BitmapUtils.blurAndFit(decodedSecond,secondBitmapnew, 720, 480, 1.0f, 0.0f);
                    secondBitmapnew.recycle();
                    decodedSecond.recycle();
                    System.gc();
                Log.e("secondBitmap--)",""+decodedSecond);
                Log.e("SelectedThme--)",""+selectedTheme);
                ThemeFrames.FrameRenderer renderer = null;
                AnimatedThemes.AnimatedTheme theme = null;
                    // matches takes a regex with no special characters here, so it acts as an
                    // exact comparison with NoTheme.
                    if (selectedTheme.matches("NoTheme")){
                        // Renderers and themes rotate by pair index: with 3 renderers, pair 4 uses
                        // renderer 4 % 3 = 1.
                        renderer = (ThemeFrames.FrameRenderer) app.theme.getFrameRenderers().get(i % app.theme.getFrameRenderers().size());
                        renderer.render(comBitmap, secondBitmap);
                    } else {
                        AnimatedThemes.prepare();
                        theme = (AnimatedThemes.AnimatedTheme) app.theme.getAnimatedThemes().get(i % app.theme.getAnimatedThemes().size());
                        BitmapDrawable drawable=(BitmapDrawable)this.getResources().getDrawable(R.drawable.app_logo);
                        Bitmap logoBitmap=drawable.getBitmap();
                    }
                Log.e("ANIMATED_FRAME--)",""+ app.theme.getAnimatedThemes());
                Log.e("ANIMATED_FRAME1--)",""+ app.theme.getAnimatedThemes().size());
                frameLoop:
                for (float frameNum = 0.0f; frameNum < 22.0f ; frameNum++) {
                    if (MyApplication.breakCreation) {
                        break;
                    }

                    Bitmap rendered=null;
                    if (selectedTheme.matches("NoTheme")) {
                        rendered = renderer.renderFrame(comBitmap, secondBitmap,(int)frameNum);
                    } else {
                        Bitmap bitmap1 = null;
                        MyApplication instance = MyApplication.getInstance();
                        bitmap1 = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
                        // Flag 1 is Paint.ANTI_ALIAS_FLAG; DST_OUT keeps the current image only
                        // where the theme frame is transparent, so the next image shows through
                        // the frame's opaque parts.
                        Paint p = new Paint(1);
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                        // Cut the animated mask out of the current image, then lay it over the next one
                        Canvas maskCanvas = new Canvas(bitmap1);
                        maskCanvas.drawBitmap(comBitmap, 0.0f, 0.0f, null);
                        maskCanvas.drawBitmap(theme.drawFrame(720, 480, ((int)frameNum)), 0.0f, 0.0f, p);
                        rendered = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
                        Canvas resultCanvas = new Canvas(rendered);
                        resultCanvas.drawBitmap(secondBitmap, 0.0f, 0.0f, null);
                        resultCanvas.drawBitmap(bitmap1, 0.0f, 0.0f, new Paint());
                    }

                    // Two-digit names run from img00 to img21, so a rerun of the pair replaces the
                    // same files.
                    File file = new File(dir, String.format("img%02d.jpg", (int)frameNum));

                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        OutputStream out1 = new FileOutputStream(file);
                        rendered.compress(Bitmap.CompressFormat.JPEG, 100, out1);
                        out1.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // Wait while the app is visible; a requested restart index trims the collected frame paths
                    int removePrevious = 0;
                    // Polls without sleeping, and leaves only when the app is not visible or when
                    // a stop is requested while it is visible.
                    while (true) {
                        if (!app.isVisible) {
                            // Example: on pair 5 with a restart index of 2, i became 2, so 60
                            // paths from pairs 0 and 1 are kept, i drops to 1, and after the
                            // loop's i++ pair 2 is rendered again; an index at or after the
                            // current pair keeps i and redoes the current pair.
                            if (removePrevious != 0) {
                                ArrayList<String> temp = new ArrayList<>();
                                temp.addAll(this.app.selectedPaths);
                                this.app.selectedPaths.clear();
                                // Pairs before the restart index keep their 30 paths each.
                                int prevSize = Math.max(0, i) * 30;
                                prevSize = Math.min(temp.size(), prevSize);
                                int k = 0;
                                while (k < prevSize) {
                                    this.app.selectedPaths.add(temp.get(k));
                                    k++;

                                }
                                // Resetting to Integer.MAX_VALUE marks the request as handled, so
                                // the next wait does not trim again.
                                this.app.maxCount = Integer.MAX_VALUE;
                                // Pair i is rendered again from the current list: the loop's i++
                                // comes back to it, and the recycled bitmap makes it decode anew.
                                i--;
                                secondBitmap.recycle();
                                break frameLoop;
                            }
                            if (MyApplication.breakCreation) {
                                break frameLoop;
                            }
                            // Paths are recorded only once the app is not visible, one per frame.
                            this.app.selectedPaths.add(file.getAbsolutePath());
                            // The last frame is added 8 more times, so each pair contributes 22 +
                            // 8 = 30 paths, the per-pair count that the trim and the progress math
                            // assume.
                            if (frameNum == 21.0f) {
                                for (int k = 0; k < 8 && !MyApplication.breakCreation; k++) {
                                    this.app.selectedPaths.add(file.getAbsolutePath());

                                }
                            }
                            updateProgress();
                            continue frameLoop;
                        }
                        // Restart requests are read only while the app is visible; removePrevious
                        // makes the trim happen at the first check after the app is hidden.
                        if (app.maxCount != Integer.MAX_VALUE) {
                            removePrevious = 1;
                            // A requested restart index earlier than the current pair replaces
                            // the pair index.
                            i = Math.min(i, app.maxCount);
                        }

                        // A stop seen while the app is visible ends the run here directly, setting
                        // isDone without the Glide clearing below.
                        if (MyApplication.breakCreation) {
                            isDone = true;
                            stopSelf();
                            return;
                        }
                    }
             }



               // The blurred second image becomes the first image of the next pair; after a rewind
               // it has been recycled, which forces a fresh decode.
               comBitmap = secondBitmap;
                i++;

            }

            // Glide's clearMemory has to run on the main thread, hence the post.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(ImageCreatorService.this).clearMemory();
                }
            });
            isDone = true;
            stopSelf();

            Log.e("VideoSize--)",""+app.selectedPaths.size());
        }catch (Exception e){
            // An exception from the loop is only logged here; isDone stays false and stopSelf is
            // not called on this path.
            Log.e("Exce--)", ""+e.getMessage());
        }
    }

        public final void updateProgress() {
        // Example: 5 images give 4 pairs and 120 paths in total, so after 30 paths progress is 30
        // * 100 / 120 = 25.
        int progress = (int) ((((float) this.app.selectedPaths.size()) * 100.0f) / ((this.imageCount - 1) * 30));
        // The notification bar is scaled to a quarter of that value: progress 25 shows as 6 and
        // 100 shows as 25.
        this.notificationBuilder.setProgress(100, (int) ((((float) progress) * 25.0f) / 100.0f), false);
        // Each call reuses id 1001, so the same notification is updated in place.
        this.notificationManager.notify(1001, this.notificationBuilder.build());
        // Posted to the main looper because this method runs on the worker thread.
        new Handler(Looper.getMainLooper()).post(new ImageCreatorProgressTask(this, progress));
    }


    @Override
    public IBinder onBind(Intent i) {
        // Returning null means clients cannot bind; work arrives only through start intents.
        return null;
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onHandleIntent, so app is set before the loop reads it.
        this.app = MyApplication.getInstance();
    }

    public ImageCreatorService() {
        // The name is passed to IntentService for its worker thread.
        super(ImageCreatorService.class.getName());
    }

}

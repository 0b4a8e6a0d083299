/*
 * Process-wide state for the video maker, reached through the static instance set in onCreate. It
 * holds the device image index grouped by MediaStore bucket, the ordered list of picked images and
 * paths, the chosen music and theme, and progress flags. onCreate builds the index when storage
 * write permission is held (or below Android M), then starts the ads SDK and the app-open manager.
 * clearCache empties the picks and rebuilds the index. Screens read a bucket through
 * getImagesForBucket and reorder or drop picks through swapImages and removeSelectedImage.
 */
package renvomex.vidsparrow.videomaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import app.video.maker.AppConstants;
import app.media.model.MediaItem;
import app.media.model.ImageItem;
import app.video.maker.progress.ProgressView;
import app.media.theme.Theme;

import java.util.ArrayList;
import java.util.HashMap;

import renvomex.vidsparrow.videomaker.util.AppOpenManager;

public class MyApplication extends Application {
    public ProgressView photoState;
    public int position=-1;
    /**
     * isVisible and maxCount are volatile, so a write on one thread is seen by reads on others
     * without locking.
     */
    public volatile boolean isVisible=false;
    public boolean isLoading =false;
    public volatile int maxCount=Integer.MAX_VALUE;
    public float scale =2.0f;
    /**
     * Bucket ids in the order they first appear in the query, with no duplicates; loadImages
     * replaces this list with a new one each time, so references held elsewhere keep the old
     * contents.
     */
    public ArrayList<String> bucketIds;
    public String currentBucketId="";
    public HashMap<String, ArrayList<ImageItem>> imagesByBucket;
    public static volatile boolean breakCreation;
    public int frame;

    public MediaItem selectedMusic;
    public static MyApplication instance;
    public Theme theme=Theme.NoTheme;
    /**
     * The list is final, so references to it stay valid; clearCache, swapImages and
     * removeSelectedImage all change this one list in place.
     */
    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();


    /**
     * Picks are emptied and the old index dropped before loadImages builds new bucketIds and
     * imagesByBucket from MediaStore; System.gc is only a hint to the runtime.
     */
    public void clearCache() {

        selectedPaths.clear();
        imagesByBucket=null;
        selectedImages.clear();

        System.gc();
        loadImages();
    }

    /**
     * Queries every external image, sorted by bucket display name descending, and groups the rows
     * by BUCKET_ID in cursor order. An empty result leaves both collections empty and
     * currentBucketId unchanged.
     */
    public void loadImages() {

            bucketIds=new ArrayList<>();
            imagesByBucket =new HashMap<>();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN}, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
            if (cursor.moveToFirst()) {
                int columnIndexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int columnIndexBucketDisplayName = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int columnIndexBucketId = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int columnIndexDateTaken = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                // Taken from the first row before any filtering, so it can name a bucket whose
                // rows were all skipped below.
                currentBucketId =cursor.getString(columnIndexBucketId);
                do {
                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = cursor.getString(columnIndexData);
                    // Rows without a path, and paths ending in ".gif", never enter the index.
                    if (imageItem.imagePath != null && !imageItem.imagePath.endsWith(".gif")) {
                        String dateTaken = cursor.getString(columnIndexDateTaken);
                        String bucketName = cursor.getString(columnIndexBucketDisplayName);
                        String id = cursor.getString(columnIndexBucketId);
                        if (!bucketIds.contains(id)) {
                            bucketIds.add(id);
                        }
                        // Fetch-or-create then put keeps one list per bucket; putting back a list
                        // already in the map just stores the same list again.
                        ArrayList<ImageItem> list = imagesByBucket.get(id);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        imageItem.folderName =bucketName;
                        list.add(imageItem);
                        imagesByBucket.put(id, list);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
    }

    /**
     * Never returns null: an unknown bucket gives a new empty list that is not stored, so adding
     * to it leaves the index unchanged. imagesByBucket must already be built by loadImages.
     */
    public ArrayList<ImageItem> getImagesForBucket(String bucketId){
        ArrayList<ImageItem> imageItems = imagesByBucket.get(bucketId);
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        return imageItems;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance returns this object to any code that runs after
        // onCreate starts.
        instance = this;
        PreferenceManager.getDefaultSharedPreferences(this);


        // True below Android M or when write-storage permission is granted; otherwise bucketIds
        // and imagesByBucket stay null here until loadImages or clearCache runs.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                loadImages();
            }
        MobileAds.initialize(this, AppConstants.ADS_KEY);
        new AppOpenManager(this);

    }



    public static MyApplication getInstance() {
        Log.e("Instant--)",""+instance);
        return instance;
    }

    /**
     * Compares the service's fully qualified class name with each running service's component
     * class name; returns true at the first match, false when none match.
     */
    @SuppressLint("WrongConstant")
    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }



    /**
     * Indexes at or above the size are ignored, while a negative index reaches remove and throws.
     * The removed item's selectedCount drops by one, for example from 2 to 1 for an image picked
     * twice.
     */
    public void removeSelectedImage(int position) {
        if (position < this.selectedImages.size()) {
            this.selectedImages.remove(position).selectedCount--;
        }
    }

    /**
     * Setting the chosen song always resets isLoading to false.
     */
    public void setSelectedMusic(MediaItem selectedMusic) {
        this.isLoading =false;
        this.selectedMusic = selectedMusic;
    }

    /**
     * Moves the picked image at from to to, shifting those between, as the arrange screen's drag
     * does (for neighbours this is a swap).
     */
    public void swapImages(int from, int to) {
        // Example: [A, B, C, D] with from 0 and to 2 becomes [B, C, D] after the remove, then [B,
        // C, A, D] after the insert; to must not exceed the shortened size.
        selectedImages.add(to, selectedImages.remove(from));
    }
}

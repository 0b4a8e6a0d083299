/*
 * Shows the images held in MyApplication's selectedImages as a three-column grid that the user
 * reorders by dragging, with an optional banner built from the BANNER1 entry of
 * SplashActivity.params. The drag callback writes each move into the shared list through
 * swapImages and then tells the adapter. After the drop, a posted full refresh rebinds every cell.
 * Edited images come back through onActivityResult and replace the entry at the returned position.
 * Leaving goes through exitArrange, which clears app.isVisible and either returns RESULT_OK to the
 * preview caller or opens VideoCreateActivity.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import d.e.b.a.a.f_2;
import d.e.b.a.a.g_2;
import d.e.b.a.a.i_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.adapter.SelectedImagesAdapter;
import app.media.helpers.AdsConfig;
import app.media.model.ImageItem;
import app.media.core.listener.BackClickListener;
import app.media.core.listener.DoneClickListener;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.view.EmptyRecyclerView;

public class ImageArrangeActivity extends AppCompatActivity
{
public EmptyRecyclerView imageList;
public SelectedImagesAdapter adapter;
public ImageView backButton;
public ImageView doneButton;
/**
 * Set in onCreate from the mere presence of extra_from_preview, whatever its value. It chooses
 * between returning a result and starting the video screen in onBackPressed and exitArrange.
 */
public boolean fromPreview = false;

public i_2 adView;

public MyApplication app;

public long lastClickTime = 0;

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100 && resultCode == 1001 && data.getExtras() != null) {
        String edited_uri = String.valueOf(data.getExtras().get("uri_new"));
        Log.e("EditPath--)", edited_uri + "");
        ImageItem edited_item = new ImageItem();
        edited_item.imagePath = edited_uri;
        // Bundle.getInt yields 0 when position is absent, so the first image is replaced in that
        // case; a position outside the list makes set throw.
        app.selectedImages.set(data.getExtras().getInt("position"), edited_item);
        if (adapter != null) {
            // Only that one cell is rebound, since the list length does not change.
            adapter.notifyItemChanged(data.getExtras().getInt("position"));
        }
    }
}

@Override
public void onBackPressed() {
    // From the preview caller, back returns the result through exitArrange; any other caller is
    // handed to BackPressHelper.
    if (fromPreview) {
        exitArrange();
    } else {
        BackPressHelper.onBackPressed(this);
    }
}

@Override
public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_image_arrange);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getWindow().setStatusBarColor(getColor(R.color.AppColor));
    }
    fromPreview = getIntent().hasExtra("extra_from_preview");
    app = MyApplication.getInstance();
    // Raised here and lowered again in exitArrange.
    app.isVisible = true;

    imageList = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
    backButton = (ImageView) findViewById(R.id.imgBack);
    doneButton = (ImageView) findViewById(R.id.imgDone);

    // The banner is built only when the splash screen left parameters that include a BANNER1 map;
    // otherwise adContainerView stays empty and adView stays null.
    if (SplashActivity.params.size() > 0) {
        Map BANNER1 = null;
        if (SplashActivity.params.containsKey("BANNER1")) {
            BANNER1 = (Map<String, String>) SplashActivity.params.get("BANNER1");
        }
        if (BANNER1 != null) {
            String bannerAdsId = AdsConfig.getValue("adsId", BANNER1);
            final FrameLayout adContainerView = (FrameLayout) findViewById(R.id.adContainerView);
            adView = new i_2(this);
            adView.setAdUnitId(bannerAdsId);
            adContainerView.addView(adView);
            f_2 adRequest = new f_2(new f_2.a_2());
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width from pixels to density-independent units for the ad size:
            // 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
            int adWidth = (int) (widthPixels / density);
            g_2 adSize = g_2.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);
        }
    }

    // three columns, vertical orientation
    GridLayoutManager gridLayoutmanager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

    adapter = new SelectedImagesAdapter(this);

    imageList.setLayoutManager(gridLayoutmanager);
    imageList.setItemAnimator(new DefaultItemAnimator());
    imageList.setEmptyView(findViewById(R.id.list_empty));
    imageList.setAdapter(adapter);

    // attach the drag helper to the grid, detaching it from any previous list first
    new ItemTouchHelper(dragCallback).attachToRecyclerView(imageList);

    Log.e("ImageSize--)", "" + app.selectedImages.size());

    backButton.setOnClickListener(new BackClickListener(this));

    doneButton.setOnClickListener(new DoneClickListener(this));
}

@Override
public void onResume() {
    super.onResume();
    if (adapter != null) {
        // Rebinds every cell each time the screen returns to the foreground, so changes to
        // app.selectedImages made while another screen was on top appear in the grid.
        adapter.notifyDataSetChanged();
    }
}

/**
 * Lowers app.isVisible before leaving. A preview caller gets RESULT_OK and nothing is started;
 * otherwise VideoCreateActivity is opened with REMOVEWATERMARK set to true. finish runs in both
 * cases.
 */
public final void exitArrange() {
    app.isVisible = false;
    if (fromPreview) {
        setResult(RESULT_OK);
    } else {
        startActivity(new Intent(ImageArrangeActivity.this, VideoCreateActivity.class).putExtra("REMOVEWATERMARK", true));
    }
    finish();
}

/**
 * Drives reordering: drag is allowed in all four directions and swipe never starts. The dragged
 * cell only has to overlap a neighbour by a tenth for a move to be reported.
 */
public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper's default is 0.5; 0.1 lets a swap trigger once the dragged cell covers
        // just 10% of its neighbour.
        return 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Only consulted for swipes, which cannot begin here because isItemViewSwipeEnabled
        // returns false and the movement flags carry no swipe bits.
        return 0.1f;
    }

    // The low byte holds the directions enabled while idle and bits 16 to 23 hold the drag
    // directions, the same layout makeMovementFlags(dragFlags, 0) produces. Bits 8 to 15, the
    // swipe directions, stay zero.
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // drag up, down, left and right; no swipe
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The shift repeats the four directions in the upper half as well: 15 | (15 << 16) gives
        // 0xF000F.
        return dragFlags | (dragFlags << 16);
    }

    // Writes the exchange into the shared application list before animating it, so any rebind
    // during the animation reads the updated order.
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        ((MyApplication) getApplication()).swapImages(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Both positions are read before notifyItemMoved, so they still refer to the pre-move
        // layout. Returning true tells ItemTouchHelper the move took place, so the drag continues
        // from the new slot.
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // rebinds the cells after a drag, so their edit and remove listeners hold the new positions
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the full refresh to a later message, because RecyclerView rejects
                // data-set changes while it is still computing a layout.
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Left empty because no swipe can reach it with the flags above.
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
};

@Override
public void onDestroy() {
    super.onDestroy();
}

@Override
public void onPause() {
    super.onPause();
}
}

/*
 * Lets the user preview one image file under GPU filters and adjustments, with an optional banner
 * and a bottom tab bar that switches between a filter strip and five slider panels. onCreate reads
 * the image path into the shared static ImagePathKeys.editedImagePathKey and sizes the
 * GPUImageView from the image's pixel dimensions. It also fills the filter list whose positions
 * selectFilter maps to filters. Filter picks and slider moves both go through
 * gpuImageView.setFilter, so the most recent one is the only filter shown and nothing stacks. A
 * result for request code 101 can swap the image, and onPictureSaved returns a new uri and the
 * edited position to the caller with result code 1001.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import d.e.b.a.a.f_2;
import d.e.b.a.a.g_2;
import d.e.b.a.a.i_2;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import app.media.helpers.AdsConfig;
import app.media.helpers.ImagePathKeys;
import app.ui.listener.AddClickListener;
import app.ui.listener.BackClickListener;
import app.ui.listener.DoneClickListener;
import app.media.editor.filter.FilterAdapter;
import app.media.editor.filter.FilterItem;
import app.media.editor.filter.effect.FifthEffectFilter;
import app.media.editor.filter.effect.FirstEffectFilter;
import app.media.editor.filter.effect.FourthEffectFilter;
import app.media.editor.filter.effect.SecondEffectFilter;
import app.media.editor.filter.effect.ThirdEffectFilter;

import java.util.ArrayList;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import renvomex.vidsparrow.videomaker.R;

/**
 * Serves as its own listener for filter picks from FilterAdapter, for all five seek bars and for
 * GPUImageView's save callback; the three click listeners built in onCreate are constructed with
 * this activity too.
 */
public class EditImageActivity extends AppCompatActivity implements FilterAdapter.FilterSelectListener, SeekBar.OnSeekBarChangeListener, GPUImageView.OnPictureSavedListener {
    public static final int DEFAULT_VALUE;
    public RecyclerView filterRecyclerView;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar hueSeekBar;
    public SeekBar blurSeekBar;
    /**
     * minValue, maxValue and currentValue are scratch state for onProgressChanged, overwritten on
     * every slider event with the range and mapped value of whichever slider moved.
     */
    public float minValue;
    public TextView brightnessText;
    public TextView saturationText;
    public TextView hueText;
    public TextView blurText;
    public TextView contrastText;
    public ImageView doneImage;
    public ImageView backImage;
    public float currentValue;
    public RelativeLayout effectLayout;
    public RelativeLayout brightnessLayout;
    public RelativeLayout contrastLayout;
    public RelativeLayout blurLayout;
    public RelativeLayout saturationLayout;
    public RelativeLayout hueLayout;
    public TextView effectText;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView blurLabel;
    public TextView saturationLabel;
    public TextView hueLabel;
    public ImageView filterIcon;
    public ImageView brightnessIcon;
    public ImageView contrastIcon;
    public ImageView blurIcon;
    public ImageView saturationIcon;
    public ImageView hueIcon;
    public ImageView addIcon;
    public i_2 adView;
    public float maxValue;
    public FilterAdapter filterAdapter;
    public GPUImageView gpuImageView;
    public LinearLayout blurPanel;
    public LinearLayout brightnessPanel;
    public LinearLayout contrastPanel;
    public LinearLayout filterPanel;
    public LinearLayoutManager layoutManager;
    public LinearLayout saturationPanel;
    public LinearLayout huePanel;
    /**
     * onCreate replaces this with the same list instance it hands to filterAdapter; its order
     * defines the positions selectFilter receives.
     */
    public ArrayList<FilterItem> filterList = new ArrayList<>();
    public int selectedFilter = 0;
    public String pendingUri = "";
    public String savedUri = "";
    public String tempUri = "";

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Called with a tapped position in the list built in onCreate; positions 0 to 18 line up with
     * its 19 entries, so for example 3 ("B&W") builds ThirdEffectFilter and 10 ("Dark") a lookup
     * filter with pf10.
     */
    @Override
    public void selectFilter(int position) {
        // The lookup filter is created first and is the default, so cases 6 to 18 only need to
        // give it a bitmap; cases 0 to 5 overwrite filter with another object and leave the lookup
        // filter unused.
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
        GPUImageFilter filter = lookupFilter;
        switch (position) {
            case 0:
                // A plain GPUImageFilter passes colours through unchanged, which is how "Original"
                // clears an earlier effect or slider change.
                filter = new GPUImageFilter();
                break;
            case 1:
                filter = new FirstEffectFilter(this);
                break;
            case 2:
                filter = new SecondEffectFilter(this);
                break;
            case 3:
                filter = new ThirdEffectFilter(this);
                break;
            case 4:
                filter = new FourthEffectFilter(this);
                break;
            case 5:
                filter = new FifthEffectFilter(this);
                break;
            // The remaining filters apply a lookup bitmap from the drawables
            case 6:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf2));
                break;
            case 7:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf3));
                break;
            case 8:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf6));
                break;
            case 9:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf8));
                break;
            case 10:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf10));
                break;
            case 11:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf11));
                break;
            case 12:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf12));
                break;
            case 13:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf14));
                break;
            case 14:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf17));
                break;
            case 15:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf18));
                break;
            case 16:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf24));
                break;
            case 17:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf28));
                break;
            case 18:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pf32));
                break;
            default:
                // Any position outside 0 to 18 hands null to setFilter.
                filter = null;
                break;
        }
        // setFilter replaces whatever the view was showing, including a slider adjustment, so only
        // one effect is visible at a time.
        gpuImageView.setFilter(filter);
    }

    @Override
    public void onBackPressed() {
        // finish() without setResult leaves the caller with RESULT_CANCELED and no extras.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_image);
        // The check is for API 23 because Context.getColor(int) only exists from M, even though
        // setStatusBarColor itself is older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getColor(R.color.AppColor));
        }
        // Banner setup runs only when the static SplashActivity.params holds a "BANNER1" entry;
        // its value is cast to a Map and read with the key "adsId" for the unit id. The inner
        // containsKey repeats the outer test, so map is null only when the stored value itself is
        // null.
        if (SplashActivity.params.size() > 0 && SplashActivity.params.containsKey("BANNER1")) {
            Map map;
            if (SplashActivity.params.containsKey("BANNER1")) {
                map = (Map) SplashActivity.params.get("BANNER1");
            } else {
                map = null;
            }
            if (map != null) {
                FrameLayout adContainer = findViewById(R.id.adContainerView);
                adView = new i_2(this);
                adView.setAdUnitId(AdsConfig.getValue("adsId", map));
                adContainer.addView(adView);
                f_2.a_2 requestBuilder = new f_2.a_2();
                f_2 adRequest = new f_2(requestBuilder);
                // The screen width is converted from pixels to dp before sizing: 1080 px at
                // density 2.75 gives 392.7, cast down to 392.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // Banner size adapted to the screen width in dp
                g_2 adSize = g_2.a(this, (int) (metrics.widthPixels / metrics.density));
                adView.setAdSize(adSize);
                adView.a(adRequest);
            }
        }
        doneImage = findViewById(R.id.imgDone);
        backImage = findViewById(R.id.imgBack);
        filterRecyclerView = findViewById(R.id.viewFilter_RecyclerView);
        // Horizontal and not reversed, so the filter thumbnails scroll sideways in a single row.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        gpuImageView = findViewById(R.id.jpImage);
        // CENTER_CROP fills the view and crops any part of the image that overflows its aspect
        // ratio.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
        filterPanel = findViewById(R.id.linearFilter);
        brightnessPanel = findViewById(R.id.linearBrightness);
        contrastPanel = findViewById(R.id.linearContrast);
        blurPanel = findViewById(R.id.linearBlur);
        saturationPanel = findViewById(R.id.linearSaturation);
        // The hue views are bound to ids named Sharp and the blur views to ids named Vignette or
        // Vigent; other methods key on these ids, such as R.id.sbVigent in onProgressChanged.
        huePanel = findViewById(R.id.linearSharp);
        brightnessText = findViewById(R.id.textBrightness);
        contrastText = findViewById(R.id.textcontrast);
        blurText = findViewById(R.id.textVignette);
        saturationText = findViewById(R.id.textSaturation);
        hueText = findViewById(R.id.textSharp);
        brightnessSeekBar = findViewById(R.id.seekbarBrightness);
        contrastSeekBar = findViewById(R.id.seekbarContrast);
        blurSeekBar = findViewById(R.id.sbVigent);
        saturationSeekBar = findViewById(R.id.seekbarSaturation);
        hueSeekBar = findViewById(R.id.seekbarSharp);
        // All five bars share this activity as listener; onProgressChanged tells them apart by
        // view id.
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        hueSeekBar.setOnSeekBarChangeListener(this);
        getIntent().getStringExtra("uri");
        effectText = findViewById(R.id.txtEffect);
        brightnessLabel = findViewById(R.id.txtbrightness);
        contrastLabel = findViewById(R.id.txtContrast);
        blurLabel = findViewById(R.id.txtBlur);
        saturationLabel = findViewById(R.id.txtSatuation);
        hueLabel = findViewById(R.id.txtHue);
        effectLayout = findViewById(R.id.relEffect);
        brightnessLayout = findViewById(R.id.relBrightNess);
        contrastLayout = findViewById(R.id.relContrast);
        blurLayout = findViewById(R.id.relBlur);
        saturationLayout = findViewById(R.id.relSatuation);
        hueLayout = findViewById(R.id.relHue);
        filterIcon = findViewById(R.id.imageFilter);
        brightnessIcon = findViewById(R.id.imageBrightness);
        contrastIcon = findViewById(R.id.imageContrast);
        blurIcon = findViewById(R.id.imageVignette);
        saturationIcon = findViewById(R.id.imageSaturation);
        hueIcon = findViewById(R.id.imageSharp);
        addIcon = findViewById(R.id.textAdd);
        addIcon.setOnClickListener(new AddClickListener(this));
        doneImage.setOnClickListener(new DoneClickListener(this));
        backImage.setOnClickListener(new BackClickListener(this));
        // Without extras the static path keeps its previous value.
        if (getIntent().getExtras() != null) {
            ImagePathKeys.editedImagePathKey = getIntent().getExtras().getString("editImage");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode reads only the header, filling outWidth and outHeight
        // without allocating pixels, so even a large photo is measured cheaply; if the file cannot
        // be decoded, both are set to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ImagePathKeys.editedImagePathKey, options);
        // Shrink the preview size depending on the image's dimensions
        int height = options.outHeight;
        int width = options.outWidth;
        // Both sides strictly between 1000 and 2000 are halved: 1500x1200 becomes 750x600.
        // Examples for the other branches: 1800x800 fails this test but fits within 2000 and
        // divides by 1.6 to 1125x500, while 2500x1800 reaches the last branch and is divided by 3
        // to 833x600.
        if (height > 1000 && width > 1000 && height < 2000 && width < 2000) {
            height /= 2;
            width /= 2;
        } else if (height <= 2000 && width <= 2000) {
            if (height > 1000 || width > 1000) {
                height = (int) (height / 1.6d);
                width = (int) (width / 1.6d);
            }
        } else if (height >= 3000 && width >= 3000) {
            if (height > 3000 || width > 3000) {
                if (height >= 4000 && width >= 4000) {
                    if (height > 4000 || width > 4000) {
                        height /= 5;
                        width /= 5;
                    }
                } else {
                    height /= 4;
                    width /= 4;
                }
            }
        } else {
            // Reached when a side exceeds 2000 but the two sides are not both 3000 or more:
            // 4000x2000 becomes 1333x666.
            height /= 3;
            width /= 3;
        }
        // The computed pixel size becomes fixed LayoutParams centred in the parent;
        // onActivityResult later swaps the image without recalculating this size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        gpuImageView.setLayoutParams(layoutParams);
        // The bitmap is decoded in full here, separately from the bounds-only pass, and passed
        // through d.g.a.g_2.f before reaching the view.
        gpuImageView.setImage(d.g.a.g_2.f(BitmapFactory.decodeFile(ImagePathKeys.editedImagePathKey)));
        // Only the filter panel is shown at start.
        setPanelVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        // The existing list is cleared and then replaced by the fresh list below; the order of
        // entries here must match the switch in selectFilter.
        filterList.clear();
        ArrayList<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(R.drawable.filter_1, "Original"));
        list.add(new FilterItem(R.drawable.filter_2, "Tropic"));
        list.add(new FilterItem(R.drawable.filter_3, "Valencia"));
        list.add(new FilterItem(R.drawable.filter_5, "B&W"));
        list.add(new FilterItem(R.drawable.filter_6, "Lomo"));
        list.add(new FilterItem(R.drawable.filter_7, "Autumn"));
        list.add(new FilterItem(R.drawable.filter_9, "Elegance"));
        list.add(new FilterItem(R.drawable.filter_10, "Mellow"));
        list.add(new FilterItem(R.drawable.filter_11, "Time"));
        list.add(new FilterItem(R.drawable.filter_12, "Earlybird"));
        list.add(new FilterItem(R.drawable.filter_13, "Dark"));
        list.add(new FilterItem(R.drawable.filter_14, "Retro"));
        list.add(new FilterItem(R.drawable.filter_15, "Twilight"));
        list.add(new FilterItem(R.drawable.filter_16, "Inkwell"));
        list.add(new FilterItem(R.drawable.filter_17, "Rise"));
        list.add(new FilterItem(R.drawable.filter_18, "Myth"));
        list.add(new FilterItem(R.drawable.filter_19, "Soft"));
        list.add(new FilterItem(R.drawable.filter_20, "Sweet"));
        list.add(new FilterItem(R.drawable.filter_21, "Forest"));
        filterList = list;
        // The adapter is built with this activity and the same list instance that filterList now
        // refers to.
        filterAdapter = new FilterAdapter(this, list);
        filterRecyclerView.setAdapter(filterAdapter);
    }

    /**
     * The arguments are View visibility values in the order filter, brightness, contrast, blur,
     * saturation, hue. Each tab button passes View.VISIBLE for exactly one of them.
     */
    public void setPanelVisibility(int filterVisibility, int brightnessVisibility, int contrastVisibility, int blurVisibility, int saturationVisibility, int hueVisibility) {
        filterPanel.setVisibility(filterVisibility);
        brightnessPanel.setVisibility(brightnessVisibility);
        contrastPanel.setVisibility(contrastVisibility);
        blurPanel.setVisibility(blurVisibility);
        saturationPanel.setVisibility(saturationVisibility);
        huePanel.setVisibility(hueVisibility);
    }

    /**
     * Each tab method follows one pattern. On API 21 and up it puts the ring on its own layout,
     * switches its icon to the selected drawable and hides its label. It then clears the other
     * five backgrounds, shows their labels, resets their icons and shows only its own panel. Below
     * API 21 the ring is skipped but the icon and label still change. A new tab needs matching
     * lines in all six methods.
     */
    public void btnBrightness(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            brightnessLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        brightnessIcon.setImageResource(R.drawable.ic_brightness_select);
        brightnessLabel.setVisibility(View.GONE);
        effectLayout.setBackgroundResource(0);
        contrastLayout.setBackgroundResource(0);
        blurLayout.setBackgroundResource(0);
        saturationLayout.setBackgroundResource(0);
        hueLayout.setBackgroundResource(0);
        effectText.setVisibility(View.VISIBLE);
        contrastLabel.setVisibility(View.VISIBLE);
        blurLabel.setVisibility(View.VISIBLE);
        saturationLabel.setVisibility(View.VISIBLE);
        hueLabel.setVisibility(View.VISIBLE);
        filterIcon.setImageResource(R.drawable.ic_edit);
        contrastIcon.setImageResource(R.drawable.ic_contrast);
        blurIcon.setImageResource(R.drawable.ic_blur_no_select);
        saturationIcon.setImageResource(R.drawable.ic_saturation_select_1);
        hueIcon.setImageResource(R.drawable.ic_hue);
        setPanelVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Same pattern for contrast: contrastLayout, contrastLabel, contrastIcon and the third panel
     * argument.
     */
    public void btnContrast(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contrastLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        contrastIcon.setImageResource(R.drawable.ic_contrast_select);
        contrastLabel.setVisibility(View.GONE);
        effectLayout.setBackgroundResource(0);
        brightnessLayout.setBackgroundResource(0);
        blurLayout.setBackgroundResource(0);
        saturationLayout.setBackgroundResource(0);
        hueLayout.setBackgroundResource(0);
        effectText.setVisibility(View.VISIBLE);
        brightnessLabel.setVisibility(View.VISIBLE);
        blurLabel.setVisibility(View.VISIBLE);
        saturationLabel.setVisibility(View.VISIBLE);
        hueLabel.setVisibility(View.VISIBLE);
        filterIcon.setImageResource(R.drawable.ic_edit);
        brightnessIcon.setImageResource(R.drawable.ic_brightness);
        blurIcon.setImageResource(R.drawable.ic_blur_no_select);
        saturationIcon.setImageResource(R.drawable.ic_saturation_select_1);
        hueIcon.setImageResource(R.drawable.ic_hue);
        setPanelVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Same pattern for the filter strip, which uses effectLayout and effectText; onCreate shows
     * this panel at start but leaves the tab icons and backgrounds as the layout defines them
     * until a tab is tapped.
     */
    public void btnFilter(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            effectLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        filterIcon.setImageResource(R.drawable.ic_effect_select);
        effectText.setVisibility(View.GONE);
        brightnessLayout.setBackgroundResource(0);
        contrastLayout.setBackgroundResource(0);
        blurLayout.setBackgroundResource(0);
        saturationLayout.setBackgroundResource(0);
        hueLayout.setBackgroundResource(0);
        brightnessLabel.setVisibility(View.VISIBLE);
        contrastLabel.setVisibility(View.VISIBLE);
        blurLabel.setVisibility(View.VISIBLE);
        saturationLabel.setVisibility(View.VISIBLE);
        hueLabel.setVisibility(View.VISIBLE);
        brightnessIcon.setImageResource(R.drawable.ic_brightness);
        contrastIcon.setImageResource(R.drawable.ic_contrast);
        blurIcon.setImageResource(R.drawable.ic_blur_no_select);
        saturationIcon.setImageResource(R.drawable.ic_saturation_select_1);
        hueIcon.setImageResource(R.drawable.ic_hue);
        setPanelVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * Same pattern for saturation: saturationLayout, saturationLabel, saturationIcon and the fifth
     * panel argument.
     */
    public void btnSaturation(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            saturationLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        saturationIcon.setImageResource(R.drawable.ic_saturation_select);
        saturationLabel.setVisibility(View.GONE);
        effectLayout.setBackgroundResource(0);
        brightnessLayout.setBackgroundResource(0);
        contrastLayout.setBackgroundResource(0);
        blurLayout.setBackgroundResource(0);
        hueLayout.setBackgroundResource(0);
        effectText.setVisibility(View.VISIBLE);
        brightnessLabel.setVisibility(View.VISIBLE);
        contrastLabel.setVisibility(View.VISIBLE);
        blurLabel.setVisibility(View.VISIBLE);
        hueLabel.setVisibility(View.VISIBLE);
        filterIcon.setImageResource(R.drawable.ic_edit);
        brightnessIcon.setImageResource(R.drawable.ic_brightness);
        contrastIcon.setImageResource(R.drawable.ic_contrast);
        blurIcon.setImageResource(R.drawable.ic_blur_no_select);
        hueIcon.setImageResource(R.drawable.ic_hue);
        setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * The hue tab (btnSharp is the name its layout calls): hueLayout, hueLabel and hueIcon, and
     * huePanel through the sixth argument.
     */
    public void btnSharp(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hueLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        hueIcon.setImageResource(R.drawable.ic_hue_select);
        hueLabel.setVisibility(View.GONE);
        effectLayout.setBackgroundResource(0);
        brightnessLayout.setBackgroundResource(0);
        contrastLayout.setBackgroundResource(0);
        blurLayout.setBackgroundResource(0);
        saturationLayout.setBackgroundResource(0);
        effectText.setVisibility(View.VISIBLE);
        brightnessLabel.setVisibility(View.VISIBLE);
        contrastLabel.setVisibility(View.VISIBLE);
        blurLabel.setVisibility(View.VISIBLE);
        saturationLabel.setVisibility(View.VISIBLE);
        filterIcon.setImageResource(R.drawable.ic_edit);
        brightnessIcon.setImageResource(R.drawable.ic_brightness);
        contrastIcon.setImageResource(R.drawable.ic_contrast);
        blurIcon.setImageResource(R.drawable.ic_blur_no_select);
        saturationIcon.setImageResource(R.drawable.ic_saturation_select_1);
        setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * The blur tab (btnVignette is the name its layout calls): blurLayout, blurLabel and blurIcon,
     * and blurPanel through the fourth argument.
     */
    public void btnVignette(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            blurLayout.setBackground(getDrawable(R.drawable.ic_icon_select_ring));
        }
        blurIcon.setImageResource(R.drawable.ic_blur_select);
        blurLabel.setVisibility(View.GONE);
        effectLayout.setBackgroundResource(0);
        brightnessLayout.setBackgroundResource(0);
        contrastLayout.setBackgroundResource(0);
        saturationLayout.setBackgroundResource(0);
        hueLayout.setBackgroundResource(0);
        effectText.setVisibility(View.VISIBLE);
        brightnessLabel.setVisibility(View.VISIBLE);
        contrastLabel.setVisibility(View.VISIBLE);
        saturationLabel.setVisibility(View.VISIBLE);
        hueLabel.setVisibility(View.VISIBLE);
        filterIcon.setImageResource(R.drawable.ic_edit);
        brightnessIcon.setImageResource(R.drawable.ic_brightness);
        contrastIcon.setImageResource(R.drawable.ic_contrast);
        saturationIcon.setImageResource(R.drawable.ic_saturation_select_1);
        hueIcon.setImageResource(R.drawable.ic_hue);
        setPanelVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 101 is handled, and the result code is not checked, so any result
        // whose intent has extras replaces the image.
        if (requestCode == 101) {
            try {
                // A null intent makes getExtras throw inside the try, and the catch below discards
                // that and any other exception raised here, leaving the current image in place.
                if (intent.getExtras() != null) {
                    // String.valueOf turns a missing "AddPath" value into the text "null", which
                    // is then stored as the path.
                    ImagePathKeys.editedImagePathKey = String.valueOf(intent.getExtras().get("AddPath"));
                    // The new path is written to the shared static before the image loads, so
                    // later readers of ImagePathKeys.editedImagePathKey see the replacement.
                    gpuImageView.setImage(d.g.a.g_2.f(BitmapFactory.decodeFile(ImagePathKeys.editedImagePathKey)));
                    Log.e("ADdPath--)", ImagePathKeys.editedImagePathKey + "");
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * These lifecycle overrides only call through to super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps the bar's progress onto the filter's range as min + (max - min) * progress / 100 and
     * shows a new filter built from it. For example, brightness 75 gives -0.5 + 1.0 * 0.75 = 0.25,
     * contrast 50 gives 0.4 + 1.6 * 0.5 = 1.2 and hue 25 gives 90. At progress 0 each filter sits
     * at its minimum, such as 0.4 for contrast.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView valueText;
        int id = seekBar.getId();
        // Map the 0..100 progress onto each filter's value range
        if (id != R.id.sbVigent) {
            switch (id) {
                case R.id.seekbarBrightness:
                    minValue = -0.5f;
                    maxValue = 0.5f;
                    currentValue = (((maxValue - minValue) * progress) / 100.0f) + minValue;
                    // A new single filter replaces the one on the view, so moving this bar
                    // discards a chosen effect and any other slider's setting.
                    gpuImageView.setFilter(new GPUImageBrightnessFilter(currentValue));
                    valueText = brightnessText;
                    break;
                case R.id.seekbarContrast:
                    minValue = 0.4f;
                    maxValue = 2.0f;
                    currentValue = (((maxValue - minValue) * progress) / 100.0f) + minValue;
                    gpuImageView.setFilter(new GPUImageContrastFilter(currentValue));
                    valueText = contrastText;
                    break;
                case R.id.seekbarSaturation:
                    minValue = 0.0f;
                    maxValue = 2.0f;
                    currentValue = (((maxValue - minValue) * progress) / 100.0f) + minValue;
                    gpuImageView.setFilter(new GPUImageSaturationFilter(currentValue));
                    valueText = saturationText;
                    break;
                case R.id.seekbarSharp:
                    minValue = 0.0f;
                    maxValue = 360.0f;
                    currentValue = (((maxValue - minValue) * progress) / 100.0f) + minValue;
                    gpuImageView.setFilter(new GPUImageHueFilter(currentValue));
                    valueText = hueText;
                    break;
                default:
                    return;
            }
        } else {
            minValue = 0.0f;
            maxValue = 1.0f;
            currentValue = (((maxValue - minValue) * progress) / 100.0f) + minValue;
            // At progress 40 the blur value is 0.4; the 0 to 1 range is passed straight to
            // GPUImageGaussianBlurFilter.
            gpuImageView.setFilter(new GPUImageGaussianBlurFilter(currentValue));
            valueText = blurText;
        }
        // The label shows the raw progress, not the mapped value: brightness at 75 reads "75"
        // while the filter gets 0.25.
        valueText.setText(String.valueOf(progress));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Filters are applied on every progress change, so the start and end of a drag need no
     * handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * GPUImageView wrote the filtered picture to savedUri: it goes back to ImageArrangeActivity in
     * place of the image at the edited position.
     */
    @Override
    public void onPictureSaved(Uri uri) {
        Intent intent = new Intent();
        // The extra carries the savedUri field under "uri_new"; the uri argument passed to this
        // callback is not read.
        intent.putExtra("uri_new", savedUri);
        // The position comes from the launching intent and defaults to 0 when it was not supplied.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        // Result code 1001 is used rather than RESULT_OK, so the caller has to compare against
        // 1001.
        setResult(1001, intent);
        finish();
    }
}

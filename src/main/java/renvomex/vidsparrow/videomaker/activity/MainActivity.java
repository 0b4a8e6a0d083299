/*
 * Runs the home screen: it builds a bottom-sheet exit dialog, starts two native ad loads and one
 * interstitial load from the NATIVE1, NATIVE2 and INTERSTITIAL1 maps in SplashActivity.params, and
 * wires the start, album and more buttons. Image loading in MyApplication waits on
 * PermissionHelper. It runs at once when no permission is missing, or from
 * onRequestPermissionsResult after the request. The loaded interstitial is kept in the static
 * AdsConfig.interstitialAd, which the load callbacks set or clear and onBackPressed consumes
 * before showing the exit dialog. Each native callback toggles an in-house layout against an ad
 * placeholder, so after it runs only one of the two is visible.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import d.e.b.a.a.c_2;
import d.e.b.a.a.e_2;
import d.e.b.a.a.f_2;
import d.e.b.a.a.l;
import d.e.b.a.a.m;
import d.e.b.a.e.a.j1;
import d.e.b.a.e.a.k1;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.media.helpers.AdsConfig;
import app.media.helpers.PermissionHelper;
import app.ui.listener.BaseActivity;
import app.ui.listener.BottomNativeAdListener;
import app.ui.listener.DismissDialogClickListener;
import app.media.core.listener.ExitClickListener;
import app.ui.listener.MainImageSelectionClickListener;
import app.ui.listener.MainVideoAlbumClickListener;
import app.ui.listener.MoreAppsClickListener;
import app.media.core.listener.MoreClickListener;
import app.ui.listener.TopNativeAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

public class MainActivity extends BaseActivity
{
public BottomSheetDialog exitDialog;
public Button exitButton;
public Button cancelButton;

/**
 * The fields ending in 1 serve the slot in the activity layout (inhouseAdLayout, adPlaceholder1).
 * The fields ending in 2 serve the matching pair of views inside the exit dialog.
 */
public e_2.a_2 nativeAdBuilder1;
public RelativeLayout inhouseAdLayout;
public FrameLayout adPlaceholder1;
public e_2.a_2 nativeAdBuilder2;
public RelativeLayout nativeAdLayout2;
public FrameLayout adPlaceholder2;

public PermissionHelper permissionHelper;

public ImageView startButton;
public ImageView albumButton;
public ImageView moreButton;

@Override
public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_main);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getWindow().setStatusBarColor(getColor(R.color.AppColor));
    }

    // The dialog is built before any ad load because the NATIVE2 callbacks reach into
    // nativeAdLayout2 and adPlaceholder2, which are taken from this dialog's view.
    if (exitDialog == null) {
        View exitDialogView = LayoutInflater.from(this).inflate(R.layout.custom_exit_dialog, null);
        exitButton = exitDialogView.findViewById(R.id.btn_exit);
        cancelButton = exitDialogView.findViewById(R.id.btn_cancel);
        nativeAdLayout2 = exitDialogView.findViewById(R.id.relInhouseAds);
        adPlaceholder2 = exitDialogView.findViewById(R.id.fl_adplaceholder);

        nativeAdLayout2.setOnClickListener(new MoreAppsClickListener(MainActivity.this));
        exitButton.setOnClickListener(new ExitClickListener(MainActivity.this));
        cancelButton.setOnClickListener(new DismissDialogClickListener(MainActivity.this));
        exitDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        exitDialog.setContentView(exitDialogView);
    }

    // Each ad block runs only when the splash parameters are non-empty and hold a map under its
    // key. The ad id comes from that map's adsId entry.
    if (SplashActivity.params.size() > 0) {
        Map NATIVE1 = null;
        if (SplashActivity.params.containsKey("NATIVE1")) {
            NATIVE1 = (Map<String, String>) SplashActivity.params.get("NATIVE1");
        }
        if (NATIVE1 != null) {
            String googleAdsID1 = AdsConfig.getValue("adsId", NATIVE1);
            nativeAdBuilder1 = new e_2.a_2(this, googleAdsID1);
            nativeAdBuilder1.b(new TopNativeAdListener(this));
            nativeAdBuilder1.c(new c_2() {
                @Override
                public void B() {

                }

                @Override
                public void b() {

                }

                // This override shows the in-house layout, makes a tap on it call
                // AdsConfig.openAppPage, and hides adPlaceholder1. Both fields are assigned only
                // near the end of onCreate, so the override relies on running after that.
                @Override
                public void c(m paramLoadAdError) {
                    inhouseAdLayout.setVisibility(View.VISIBLE);
                    inhouseAdLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AdsConfig.openAppPage(MainActivity.this, "com.example.socialmediabrowser");
                        }
                    });
                    adPlaceholder1.setVisibility(View.GONE);
                }

                // The reverse toggle: the in-house layout is hidden and the placeholder shown.
                @Override
                public void f() {
                    inhouseAdLayout.setVisibility(View.GONE);
                    adPlaceholder1.setVisibility(View.VISIBLE);
                }

                @Override
                public void h() {

                }
            });

            e_2 nativeAdLoader1 = nativeAdBuilder1.a();
            j1 requestBuilder1 = new j1();
            requestBuilder1.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 nativeAdRequest1 = new k1(requestBuilder1);
            // A RemoteException from the load call is caught and logged so the rest of onCreate
            // still runs; the second load below is guarded the same way.
            try {
                nativeAdLoader1.c.S(nativeAdLoader1.a.a(nativeAdLoader1.b, nativeAdRequest1));
            } catch (RemoteException exception) {
                d.e.b.a.a.y.a_2.m2("Failed to load ad.", exception);
            }
        }
    }

    if (SplashActivity.params.size() > 0) {
        Map NATIVE2 = null;
        if (SplashActivity.params.containsKey("NATIVE2")) {
            NATIVE2 = (Map<String, String>) SplashActivity.params.get("NATIVE2");
        }
        if (NATIVE2 != null) {

            String googleAdsID2 = AdsConfig.getValue("adsId", NATIVE2);
            nativeAdBuilder2 = new e_2.a_2(this, googleAdsID2);
            nativeAdBuilder2.b(new BottomNativeAdListener(this));
            nativeAdBuilder2.c(new c_2() {
                @Override
                public void B() {

                }

                @Override
                public void b() {

                }

                // Same toggle as the first ad, but on the exit dialog's views. No tap action is
                // added here, since MoreAppsClickListener was attached when the dialog was built.
                @Override
                public void c(m paramLoadAdError) {
                    nativeAdLayout2.setVisibility(View.VISIBLE);
                    adPlaceholder2.setVisibility(View.GONE);
                }

                @Override
                public void f() {
                    nativeAdLayout2.setVisibility(View.GONE);
                    adPlaceholder2.setVisibility(View.VISIBLE);
                }

                @Override
                public void h() {

                }
            });

            e_2 nativeAdLoader2 = nativeAdBuilder2.a();
            j1 requestBuilder2 = new j1();
            requestBuilder2.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 nativeAdRequest2 = new k1(requestBuilder2);
            try {
                nativeAdLoader2.c.S(nativeAdLoader2.a.a(nativeAdLoader2.b, nativeAdRequest2));
            } catch (RemoteException exception) {
                d.e.b.a.a.y.a_2.m2("Failed to load ad.", exception);
            }
        }
    }

    if (SplashActivity.params.size() > 0) {
        Map INTERSTITIAL1 = null;
        if (SplashActivity.params.containsKey("INTERSTITIAL1")) {
            INTERSTITIAL1 = (Map<String, String>) SplashActivity.params.get("INTERSTITIAL1");
        }
        if (INTERSTITIAL1 != null) {

            String googleAds = AdsConfig.getValue("adsId", INTERSTITIAL1);
            f_2 adRequest = new f_2(new f_2.a_2());
            // The callback either clears or fills the static AdsConfig.interstitialAd, so after a
            // failed load onBackPressed opens the dialog directly.
            d.e.b.a.a.b0.a_2.a(this, googleAds, adRequest, new d.e.b.a.a.b0.b_2() {
                @Override
                public void a(m adError) {
                    // Handle the error
                    Log.i("TAG", adError.b);
                    AdsConfig.interstitialAd = null;
                }

                @Override
                public void b(Object interstitialAd) {
                    AdsConfig.interstitialAd = (d.e.b.a.a.b0.a_2) interstitialAd;
                    Log.i("TAG", "onAdLoaded");
                }

            });
        }
    }

    permissionHelper = new PermissionHelper(this);
    // When permission has to be requested, image loading is left to onRequestPermissionsResult.
    if (permissionHelper.needsPermission()) {
        permissionHelper.requestPermission();
    } else {
        MyApplication.getInstance().loadImages();
    }

    // These lookups come after the ad requests. The first native ad's callbacks read
    // inhouseAdLayout and adPlaceholder1 from the fields when they run, not when they are created.
    startButton = (ImageView) findViewById(R.id.linearStart);
    albumButton = (ImageView) findViewById(R.id.linearAlbum);
    inhouseAdLayout = (RelativeLayout) findViewById(R.id.relInhouseAds);
    adPlaceholder1 = (FrameLayout) findViewById(R.id.fl_adplaceholder);
    moreButton = (ImageView) findViewById(R.id.btnMore);

    startButton.setOnClickListener(new MainImageSelectionClickListener(MainActivity.this));
    albumButton.setOnClickListener(new MainVideoAlbumClickListener(MainActivity.this));
    moreButton.setOnClickListener(new MoreClickListener(MainActivity.this));
}

/**
 * Copies a raw resource to logo_watermark_new.png inside outputDir, creating missing directories
 * and replacing any existing file. It copies in 1024-byte chunks: a 2500-byte resource is written
 * as 1024, 1024 and 452 bytes, then read returns -1 and the loop ends. If mkdirs cannot create the
 * directory, opening the output throws. IOException goes to the caller, and both streams are
 * closed in finally.
 */
public final void copyWatermarkResource(int inputResId, String outputDir) throws IOException {

    InputStream is = getResources().openRawResource(inputResId);
    File outFile = new File(outputDir);
    outFile.mkdirs();
    FileOutputStream fos = new FileOutputStream(outputDir + "/logo_watermark_new.png");

    byte[] buf = new byte[1024];
    int len;
    try
    {
        while ((len = is.read(buf)) > 0)
        {
            fos.write(buf, 0, len);
        }
    }
    finally
    {
        is.close();
        fos.close();
    }
}

@Override
public void onBackPressed() {
    // With a stored interstitial, the exit dialog waits for the l callback; without one it opens
    // straight away.
    if (AdsConfig.interstitialAd != null) {
        AdsConfig.interstitialAd.d(this);
        // When a runs, the stored reference is dropped and the dialog opens. A fresh load with the
        // INTERSTITIAL1 id then starts, and its callbacks refill or clear AdsConfig.interstitialAd
        // for the next back press.
        AdsConfig.interstitialAd.b(new l() {
            @Override
            public void a() {
                // A shown interstitial is spent: until a new one loads, back opens the dialog at once.
                AdsConfig.interstitialAd = null;
                exitDialog.show();

                if (SplashActivity.params.size() > 0) {
                    Map INTERSTITIAL1 = null;
                    if (SplashActivity.params.containsKey("INTERSTITIAL1")) {
                        INTERSTITIAL1 = (Map<String, String>) SplashActivity.params.get("INTERSTITIAL1");
                    }
                    if (INTERSTITIAL1 != null) {

                        String googleAds = AdsConfig.getValue("adsId", INTERSTITIAL1);
                        f_2 adRequest = new f_2(new f_2.a_2());
                        d.e.b.a.a.b0.a_2.a(MainActivity.this, googleAds, adRequest, new d.e.b.a.a.b0.b_2() {
                            @Override
                            public void a(m adError) {
                                // Handle the error
                                Log.i("TAG", adError.b);
                                AdsConfig.interstitialAd = null;
                            }

                            @Override
                            public void b(Object interstitialAd) {
                                AdsConfig.interstitialAd = (d.e.b.a.a.b0.a_2) interstitialAd;
                                Log.i("TAG", "onAdLoaded");
                            }
                        });
                    }
                }
            }
        });
    } else {
        exitDialog.show();
    }
}

@Override
public void onDestroy() {
    super.onDestroy();
}

@Override
public void onPause() {
    super.onPause();
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Neither requestCode nor grantResults is inspected; the helper is asked again. Images load
    // only if permission is now held, and a refusal leaves them unloaded.
    if (!permissionHelper.needsPermission()) MyApplication.getInstance().loadImages();
}

@Override
public void onResume() {
    super.onResume();
}
}

/*
 * Covers the splash and home screens. Splash goes home after 5 s or on a tap, and shows a
 * connection dialog when offline. It also fetches ad settings into the static
 * SplashActivity.params from AppConstants.apiBaseUrl, pointed here at a local HTTP server. The
 * home tests cover which ad views show when no ad loads, the exit dialog, filling both native
 * slots, and the storage permission gate in front of the Start and Album buttons. setUp clears the
 * static params and interstitial, and helpers read started intents, wait for the request reply and
 * refuse permission prompts.
 */
package renvomex.vidsparrow.videomaker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.media.helpers.AdsConfig;
import app.ui.listener.BottomNativeAdListener;
import app.ui.listener.TopNativeAdListener;
import d.e.b.a.e.a.kg;
import app.media.stub.MediaStoreProvider;
import app.video.maker.AppConstants;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashHomeTest {
    MyApplication app;

    @Before
    public void setUp() {
        app = MyApplication.getInstance();
        // Both are static, so clearing them keeps one test's ad reply or interstitial from
        // reaching the next.
        SplashActivity.params.clear();
        AdsConfig.interstitialAd = null;
    }

    /**
     * Returns the component class name of the next started intent, its action when it has no
     * component, or null when nothing was started; each call consumes one intent.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /** Waits for the ads-config request's answer to reach the main thread, then runs it. */
    static void awaitRequest() throws InterruptedException {
        // Waits up to about 5 s (500 × 10 ms) for work to be queued on the main looper, such as
        // the reply posted by the request thread, then runs it; if nothing comes it still idles
        // once.
        for (int i = 0; i < 500 && shadowOf(getMainLooper()).isIdle(); i++) Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the storage permission request the activity made with a refusal. */
    static boolean deniedRequest(Activity activity) {
        // Robolectric records a permission request as a started intent with the
        // REQUEST_PERMISSIONS action; replying RESULT_CANCELED refuses it. Returns true only if
        // that action matched and two permissions were asked for.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, new Intent());
        return "android.content.pm.action.REQUEST_PERMISSIONS".equals(ask.getAction())
                && shadowOf(activity).getLastRequestedPermission().requestedPermissions.length == 2;
    }

    @Test
    public void splashOnlineGoesHomeAfterFiveSecondsOrOnStartCard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing starts at 4.9 s; the 100 ms that follows crosses 5 s, and MainActivity opens
        // while splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the start card goes home at once, and 6 s later nothing else has started, so the
        // timed launch does not fire a second time.
        splash.startCard.performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(started(splash));
    }

    @Test
    public void splashOfflineShowsDialogWhoseButtonsWork() {
        // Null active network info makes the device look offline, so splash shows the connection
        // dialog.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet Connection Required!!", ((android.widget.TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        // The WIFI and Negative buttons open their settings screens without closing splash, and no
        // timed launch happens while offline; Positive restarts SplashActivity and finishes this
        // one.
        dialog.findViewById(R.id.btnWIFI).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(splash));
        dialog.findViewById(R.id.btnNegative).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(started(splash));
        dialog.findViewById(R.id.btnPositive).performClick();
        assertEquals(SplashActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsReplyFillsParamsAndHomeFallsBackToInHouseAd() throws Exception {
        // Binds to port 0 so any free port is used; POST requests to /ads_api.php get four ad
        // entries and other methods get an empty object.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ads_api.php", exchange -> {
            byte[] body = ("POST".equals(exchange.getRequestMethod())
                    ? "{\"NATIVE1\":{\"adsId\":\"n1\"},\"NATIVE2\":{\"adsId\":\"n2\"},\"INTERSTITIAL1\":{\"adsId\":\"i1\"},\"BANNER1\":{\"adsId\":\"b1\"}}"
                    : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The base URL is static, so the finally block restores it even if an assertion fails.
            AppConstants.apiBaseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
            Robolectric.buildActivity(SplashActivity.class).setup();
            awaitRequest();
            // Each top-level key of the reply becomes one entry in params, whose adsId is read
            // back through AdsConfig.getValue.
            assertEquals(4, SplashActivity.params.size());
            assertEquals("n1", AdsConfig.getValue("adsId", (Map) SplashActivity.params.get("NATIVE1")));

            // The stand-in never fills: in-house ads show, no interstitial, back opens the dialog.
            AdsConfig.interstitialAd = new d.e.b.a.a.b0.a_2() { // an earlier one, dropped on the failed load
                public void d(Activity activity) { }
                public void b(d.e.b.a.a.l callback) { }
            };
            // With no ad loaded, home shows the in-house ad layout, hides slot 1, keeps slot 2
            // visible, clears the preset interstitial, and back still opens the exit dialog.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, home.inhouseAdLayout.getVisibility());
            assertEquals(View.GONE, home.adPlaceholder1.getVisibility());
            assertEquals(View.VISIBLE, home.nativeAdLayout2.getVisibility());
            assertNull(AdsConfig.interstitialAd);
            home.onBackPressed();
            assertTrue(home.exitDialog.isShowing());

            // With the server stopped, a new splash's request fails and params stays empty.
            SplashActivity.params.clear();
            server.stop(0);
            Robolectric.buildActivity(SplashActivity.class).setup();
            awaitRequest();
            assertTrue(SplashActivity.params.isEmpty());
        } finally {
            server.stop(0);
            AppConstants.apiBaseUrl = "http://localhost:8080/";
        }
    }

    @Test
    public void homeBackOpensExitDialogWhoseButtonsWork() {
        // Cancel dismisses the exit dialog without finishing; a second back followed by Exit
        // finishes the activity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.cancelButton.performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.exitButton.performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nativeAdWithoutMediaStillFillsBothSlots() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each listener's a is given a new kg, and each placeholder must end up with exactly one
        // child view.
        new TopNativeAdListener(home).a(new kg());
        new BottomNativeAdListener(home).a(new kg());
        assertEquals(1, home.adPlaceholder1.getChildCount());
        assertEquals(1, home.adPlaceholder2.getChildCount());
    }

    @Test
    public void homeButtonsAskForPermissionThenOpenTheirScreens() {
        // Home asks for storage permission when created. While it is refused, Start and Album each
        // ask again and open nothing, while More opens settings without asking.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(deniedRequest(home));
        home.startButton.performClick();
        assertTrue(deniedRequest(home));
        home.albumButton.performClick();
        assertTrue(deniedRequest(home));
        assertNull(started(home));
        home.moreButton.performClick();
        assertEquals(SettingActivity.class.getName(), started(home));

        // Granted: the answer loads the picture index; Start copies the watermark and opens the picker.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.imagesByBucket = null;
        // With permissions granted, this callback with request code 101 and empty arrays reloads
        // the index, so imagesByBucket goes from null to non-null.
        home.onRequestPermissionsResult(101, new String[0], new int[0]);
        assertNotNull(app.imagesByBucket);
        // Set before Start: the click must reset the flag, open ImageSelectionActivity and write a
        // non-empty watermark file under .tempUV in the data dir.
        MyApplication.breakCreation = true;
        home.startButton.performClick();
        assertEquals(ImageSelectionActivity.class.getName(), started(home));
        assertFalse(MyApplication.breakCreation);
        assertTrue(new File(home.getDataDir(), ".tempUV/logo_watermark_new.png").length() > 0);
        home.albumButton.performClick();
        assertEquals(VideoAlbumActivity.class.getName(), started(home));
    }
}

/*
 * Checks the settings screen: each row click must start the expected view, share or mail intent,
 * About must only show a toast, and back must finish. One test registers only a browser resolver
 * so the package-targeted social link falls back to a plain link. Another drives the help dialog's
 * Send and Cancel buttons.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renvomex.vidsparrow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingTest {

    /**
     * Clicks the view with id and returns the next recorded started intent, or null when the click
     * started nothing; each call consumes that intent.
     */
    static Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts that intent is ACTION_VIEW and that its data string equals address.
     */
    static void assertView(Intent intent, String address) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void rowsOpenTheirPages() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String pkg = activity.getPackageName();
        assertView(click(activity, R.id.relPrivacy), "https://apps.example/privacy");
        assertView(click(activity, R.id.relWebsite), "https://apps.example/video");
        assertView(click(activity, R.id.relRate), "market://details?id=" + pkg);
        assertView(click(activity, R.id.relMore), "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        assertView(click(activity, R.id.relFacebook), "https://apps.example/facebook");
        assertView(click(activity, R.id.relYoutube), "https://apps.example/youtube");
        // This row sends a "_u/" link aimed at one package through setPackage, not a plain browser
        // link.
        Intent instagram = click(activity, R.id.relInstagram);
        assertView(instagram, "http://instagram.com/_u/sample_page");
        assertEquals("com.instagram.android", instagram.getPackage());

        // Share goes through a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT; its text
        // ends with the store details path for this package.
        Intent chooser = click(activity, R.id.relShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        // About starts nothing and shows only a toast.
        assertNull(click(activity, R.id.relAbout));
        assertEquals("Abous us!!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instagramFallsBackToBrowserWithoutTheApp() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With checkActivities on, Robolectric starts only intents that resolve. Only the plain
        // link without "_u/" gets a resolver, so the package-targeted intent has nowhere to go and
        // the activity must fall back to the browser link.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/sample_page")), browser);
        assertView(click(activity, R.id.relInstagram), "http://instagram.com/sample_page");
    }

    @Test
    public void helpDialogSendsSuggestionOrCloses() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Help opens a "Suggestions" dialog; Send must start an ACTION_SENDTO mailto intent
        // carrying the typed message as EXTRA_TEXT, and Cancel must dismiss the dialog.
        activity.findViewById(R.id.relHelp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Suggestions", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtMsg)).setText("More themes please");
        dialog.findViewById(R.id.txtSend).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("More themes please", mail.getStringExtra(Intent.EXTRA_TEXT));
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}

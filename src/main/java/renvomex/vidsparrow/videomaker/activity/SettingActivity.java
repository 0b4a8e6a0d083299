/*
 * Shows a settings screen whose back button and ten rows each get their own listener instance
 * built around this activity. onCreate only inflates the layout, finds the views and attaches the
 * listeners, so each row's behaviour lives in its listener class.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.BackPressListener;
import app.media.core.listener.FacebookClickListener;
import app.ui.listener.OpenWebsiteListener;
import app.media.core.listener.PrivacyClickListener;
import app.media.core.listener.RateClickListener;
import app.ui.listener.SettingAboutClickListener;
import app.ui.listener.SettingInstagramClickListener;
import app.ui.listener.SettingPlayStoreClickListener;
import app.media.core.listener.ShareClickListener;
import app.ui.listener.SuggestionDialogListener;
import app.media.core.listener.YoutubeClickListener;

import renvomex.vidsparrow.videomaker.R;

public class SettingActivity extends AppCompatActivity
{
/**
 * Assigned in a static initializer instead of at the declaration, so Java does not treat it as a
 * compile-time constant. Other classes read the field at run time rather than inlining 0.
 */
public static final int DEFAULT_VALUE;

static {
    DEFAULT_VALUE = 0;
}

public ImageView backButton;

public RelativeLayout helpLayout;
public RelativeLayout privacyLayout;
public RelativeLayout aboutLayout;
public RelativeLayout websiteLayout;
public RelativeLayout shareLayout;
public RelativeLayout rateLayout;
public RelativeLayout moreLayout;
public RelativeLayout instagramLayout;
public RelativeLayout facebookLayout;
public RelativeLayout youtubeLayout;

@Override
public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_setting);

    // The lookups must follow setContentView, because findViewById searches the layout just
    // inflated and returns null before it exists.
    helpLayout = findViewById(R.id.relHelp);
    privacyLayout = findViewById(R.id.relPrivacy);
    aboutLayout = findViewById(R.id.relAbout);
    websiteLayout = findViewById(R.id.relWebsite);
    shareLayout = findViewById(R.id.relShare);
    rateLayout = findViewById(R.id.relRate);
    moreLayout = findViewById(R.id.relMore);
    instagramLayout = findViewById(R.id.relInstagram);
    facebookLayout = findViewById(R.id.relFacebook);
    youtubeLayout = findViewById(R.id.relYoutube);

    backButton = findViewById(R.id.imgBack);

    // Every row gets a distinct listener constructed with this activity, so changing one row's
    // behaviour does not touch the others.
    backButton.setOnClickListener(new BackPressListener(this));
    helpLayout.setOnClickListener(new SuggestionDialogListener(this));
    privacyLayout.setOnClickListener(new PrivacyClickListener(this));
    aboutLayout.setOnClickListener(new SettingAboutClickListener(this));
    websiteLayout.setOnClickListener(new OpenWebsiteListener(this));
    shareLayout.setOnClickListener(new ShareClickListener(this));
    rateLayout.setOnClickListener(new RateClickListener(this));
    moreLayout.setOnClickListener(new SettingPlayStoreClickListener(this));
    instagramLayout.setOnClickListener(new SettingInstagramClickListener(this));
    facebookLayout.setOnClickListener(new FacebookClickListener(this));
    youtubeLayout.setOnClickListener(new YoutubeClickListener(this));
}
}

/*
 * Builds a native ad card from a loaded ad object when callback a fires, and shows it in
 * MainActivity's second ad placeholder. The callback inflates ad_unified twice and registers the
 * inner copy's child views as the ad's asset views. It writes each field the ad provides into its
 * view and hides the views for fields that are absent. The inner view is then nested in the outer
 * one, and the result replaces whatever the placeholder held before.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.a.a.d0.b_2;
import d.e.b.a.e.a.kg;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.MainActivity;

public final class BottomNativeAdListener implements b_2.c_2 {
  public final MainActivity activity;

  @Override
  public final void a(b_2 unifiedNativeAd) {

    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
        .inflate(R.layout.ad_unified, null);
    NativeAdView innerAdView = (NativeAdView)
        LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
    // Each asset view must be registered before setNativeAd is called, so the ad SDK knows which
    // view shows which part of the ad. The lookups assume ad_unified defines all eight ids; a
    // missing id gives null, and the calls on it below would throw NullPointerException.
    innerAdView.setMediaView((MediaView) innerAdView.findViewById(R.id.ad_media));
    innerAdView.setHeadlineView(innerAdView.findViewById(R.id.ad_headline));
    innerAdView.setCallToActionView(innerAdView.findViewById(R.id.ad_call_to_action));
    innerAdView.setIconView(innerAdView.findViewById(R.id.ad_app_icon));
    innerAdView.setPriceView(innerAdView.findViewById(R.id.ad_price));
    innerAdView.setStarRatingView(innerAdView.findViewById(R.id.ad_stars));
    innerAdView.setStoreView(innerAdView.findViewById(R.id.ad_store));
    innerAdView.setAdvertiserView(innerAdView.findViewById(R.id.ad_advertiser));

    ((TextView) innerAdView.getHeadlineView()).setText(unifiedNativeAd.c());
    // An ad with no media content (an app-install or text ad) leaves the media view empty.
    if (unifiedNativeAd.d() != null) {
      innerAdView.getMediaView().setMediaContent(unifiedNativeAd.d());
    }

    // INVISIBLE keeps the button's space in the layout, so the card keeps its shape when b()
    // returns null. The price, store, rating and advertiser views below follow the same rule.
    if (unifiedNativeAd.b() == null) {
      innerAdView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      innerAdView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) innerAdView.getCallToActionView()).setText(unifiedNativeAd.b());
    }
    // The icon comes from field c of the ad cast to kg, so the ad object must be a kg or the cast
    // throws ClassCastException. Unlike the other optional views, a missing icon uses GONE, so its
    // space collapses.
    if (((kg) unifiedNativeAd).c == null) {
      innerAdView.getIconView().setVisibility(View.GONE);

    } else {
      ((ImageView) innerAdView.getIconView())
          .setImageDrawable(((kg) unifiedNativeAd).c.b);
      innerAdView.getIconView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.e() == null) {
      innerAdView.getPriceView().setVisibility(View.INVISIBLE);
    } else {
      innerAdView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView) innerAdView.getPriceView()).setText(unifiedNativeAd.e());
    }

    if (unifiedNativeAd.g() == null) {
      innerAdView.getStoreView().setVisibility(View.INVISIBLE);
    } else {
      innerAdView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView) innerAdView.getStoreView()).setText(unifiedNativeAd.g());
    }

    if (unifiedNativeAd.f() == null) {
      innerAdView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) innerAdView.getStarRatingView()).setRating(unifiedNativeAd.f().floatValue());
      // The rating is written before the view is shown; floatValue converts what f() returns into
      // the float that RatingBar.setRating takes.
      innerAdView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.a() == null) {
      innerAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) innerAdView.getAdvertiserView()).setText(unifiedNativeAd.a());
      innerAdView.getAdvertiserView().setVisibility(View.VISIBLE);
    }
    // setNativeAd comes after every asset is filled; it ties the ad to this view so the SDK tracks
    // clicks and impressions against the registered asset views.
    innerAdView.setNativeAd(unifiedNativeAd);
    // Clearing before adding makes each new load replace the previous ad instead of stacking
    // views. The same is done for the placeholder two lines below.
    adView.removeAllViews();
    adView.addView(innerAdView);
    activity.adPlaceholder2.removeAllViews();
    activity.adPlaceholder2.addView(adView);

  }

  /**
   * Keeps the activity whose second placeholder receives the ad card.
   */
  public BottomNativeAdListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}

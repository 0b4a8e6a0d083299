/*
 * Builds a native ad card from a loaded ad object when callback a fires, and shows it in
 * MainActivity's first ad placeholder. It first looks up the placeholder, then inflates ad_unified
 * twice and registers the inner copy's child views as asset views. It fills each field the ad
 * provides and hides the views for fields that are absent. Finally it nests the inner view in the
 * outer one and replaces the placeholder's content with it.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.a.a.d0.b_2;
import d.e.b.a.e.a.kg;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.MainActivity;

public final class TopNativeAdListener implements b_2.c_2 {
  public final MainActivity activity;

  @Override
  public final void a(b_2 unifiedNativeAd) {

    // The placeholder field is assigned from the layout on every load, so it is set before it is
    // filled below. If the layout lacks fl_adplaceholder, the field is null and the later calls
    // fail.
    activity.adPlaceholder1 = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
        .inflate(R.layout.ad_unified, null);
    NativeAdView innerAdView = (NativeAdView)
        LayoutInflater.from(activity).inflate(R.layout.ad_unified, null);
    // Each asset view must be registered before setNativeAd. All eight ids must exist in
    // ad_unified, because a null view makes the calls below throw NullPointerException.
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

    // INVISIBLE keeps the button's space, so the card layout holds its shape when b() is null. The
    // price, store, rating and advertiser views use the same rule.
    if (unifiedNativeAd.b() == null) {
      innerAdView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      innerAdView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) innerAdView.getCallToActionView()).setText(unifiedNativeAd.b());
    }
    // The icon is taken from field c after casting the ad to kg, so a non-kg ad throws
    // ClassCastException. A missing icon uses GONE and gives up its space.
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
      innerAdView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.a() == null) {
      innerAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) innerAdView.getAdvertiserView()).setText(unifiedNativeAd.a());
      innerAdView.getAdvertiserView().setVisibility(View.VISIBLE);
    }
    // setNativeAd runs after all assets are filled, tying the ad to this view so the SDK tracks
    // clicks and impressions on the registered views.
    innerAdView.setNativeAd(unifiedNativeAd);
    // Clearing both containers before adding means a repeat load replaces the old ad instead of
    // adding a second one.
    adView.removeAllViews();
    adView.addView(innerAdView);
    activity.adPlaceholder1.removeAllViews();
    activity.adPlaceholder1.addView(adView);

  }

  public TopNativeAdListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}

/*
 * Hosts a single AdMob AdView inside a FrameLayout and loads an anchored adaptive banner sized to
 * the screen width. loadBanner creates the AdView and its BannerAdListener on the first call,
 * picks the unit id from CurrentAdConfig by listType, tracks an ad_request event and sends a
 * request. The listener's adLoaded flag stops repeat loads once one succeeds.
 */
package com.valdator.app.ad.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.work.n_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.reklamup.ads.admob.AdmobCustomEventBanner;

import config.CurrentAdConfig;

public class BannerAdView extends FrameLayout {

  public AdView adView;
  /**
   * Written by BannerAdListener: true after a successful load and false after a failure; while
   * true, loadBanner does nothing.
   */
  public boolean adLoaded = false;

  public BannerAdView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Static and shared by every BannerAdView; it starts as the default banner unit and is
   * overwritten each time any view creates its AdView.
   */
  public static String adUnitId = CurrentAdConfig.getConfig().getBannerUnitId();

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
  }

  public final void loadBanner(int listType) {
    // Skips a banner that already loaded; a failed load clears the flag, so this path retries.
    if (adLoaded) {
      return;
    }
    // The AdView is built only once per view, so listType picks the unit id and the listener only
    // on the first call, and later calls keep that choice.
    if (adView == null) {
      adView = new AdView(getContext());
      adView.setAdSize(getAdSize());
      if (listType == 5) {
        adUnitId = CurrentAdConfig.getConfig().getFriendListBannerUnitId();
      } else if (listType == 6) {
        adUnitId = CurrentAdConfig.getConfig().getRequestListBannerUnitId();
      } else {
        adUnitId = CurrentAdConfig.getConfig().getBannerUnitId();
      }
      adView.setAdUnitId(adUnitId);
      adView.setAdListener(new BannerAdListener(this, listType));
      addView(adView);
    }
    // Runs on every call that passes the guard, including retries after a failure, so each request
    // is counted.
    GAEvent adRequest = n_2.e("ad_request");
    adRequest.putString("ad_category", "banner_ad");
    adRequest.putString("ad_unit", adUnitId);
    adRequest.track();
    AdRequest.Builder builder = new AdRequest.Builder();
    final Bundle google_extras = new Bundle();
    // npa=1 asks AdMob for non-personalized ads; the same bundle goes to both the AdMob adapter
    // and the custom event banner adapter.
    google_extras.putString("npa", "1");
    builder.addNetworkExtrasBundle(AdMobAdapter.class, google_extras);
    builder.addNetworkExtrasBundle(AdmobCustomEventBanner.class, google_extras);
    AdRequest request = builder.build();
    adView.loadAd(request);
  }

  private AdSize getAdSize() {
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    float density = displayMetrics.density;
    float adWidthPixels = displayMetrics.widthPixels;

    // Converts pixel width to dp, for example 1080 px at density 2.625 gives 411 dp, the unit the
    // adaptive size call expects.
    int adWidth = (int) (adWidthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
  }

  public static String sceneName(BannerAdView view, int listType) {
    // Maps 5 to user_list_banner, 6 to request_banner, and any other value to chat_banner.
    return listType == 5
        ? "user_list_banner"
        : (listType == 6 ? "request_banner" : "chat_banner");
  }
}

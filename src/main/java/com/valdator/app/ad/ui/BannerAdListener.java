/*
 * Reports the lifecycle of one banner ad to analytics and keeps its BannerAdView's loaded flag in
 * step. Each callback builds GAEvent objects tagged banner_ad, using the shared static unit id and
 * a scene name derived from listType. A successful load sets adLoaded to true and a failed load
 * sets it back to false, which decides whether a later loadBanner call requests again.
 */
package com.valdator.app.ad.ui;

import android.util.Log;

import androidx.work.n_2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.sylabex.ofo.business.analyse.GAEvent;
import com.sylabex.ofo.util.LogUtils;

public final class BannerAdListener extends AdListener {

  public final BannerAdView bannerView;
  /**
   * List kind fixed when the banner's AdView was created; 5 and 6 select specific page and scene
   * names, and any other value falls back to the chat defaults.
   */
  public final int listType;

  public BannerAdListener(BannerAdView view, int listType) {
    super();
    this.bannerView = view;
    this.listType = listType;
  }

  @Override
  public final void onAdClicked() {
    super.onAdClicked();
    String str;
    // Maps listType to the page name: 5 gives all_chat_list, 6 gives request_list, and anything
    // else, such as 0, gives chat_list.
    int i = this.listType;
    if (i == 5) {
      str = "all_chat_list";
    } else if (i == 6) {
      str = "request_list";
    } else {
      str = "chat_list";
    }
    // Each click sends two events: a page-element event built from n_2.f(), then a click_ad event
    // carrying unit and scene.
    GAEvent clickEvent = n_2.f();
    clickEvent.setPageName(str);
    clickEvent.setPageElement("ad_banner");
    clickEvent.setCampaign("ad");
    clickEvent.track();
    GAEvent bannerClickEvent = n_2.e("click_ad");
    bannerClickEvent.putString("ad_category", "banner_ad");
    // adUnitId is static on BannerAdView, so this reports the unit id most recently assigned by
    // any banner view, not necessarily the one this listener belongs to.
    bannerClickEvent.putString("ad_unit", BannerAdView.adUnitId);
    bannerClickEvent.putString("ad_scene", BannerAdView.sceneName(this.bannerView, i));
    bannerClickEvent.track();
  }

  @Override
  public final void onAdClosed() {
    super.onAdClosed();
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    super.onAdFailedToLoad(error);
    LogUtils.logObject("load banner fail:" + error.getMessage(), "Ads");
    GAEvent failEvent = n_2.e("ad_load_fail");
    failEvent.putString("ad_category", "banner_ad");
    failEvent.putString("ad_unit", BannerAdView.adUnitId);
    failEvent.putString("ad_scene", BannerAdView.sceneName(this.bannerView, this.listType));
    failEvent.putInt(error.getCode(), "error_code");
    failEvent.putString("error_message", error.getMessage());
    failEvent.track();
    // Clearing the flag lets the next loadBanner call pass its early-return guard and send a fresh
    // request.
    this.bannerView.adLoaded = false;
    Log.d("BannerAdView", error.toString());
  }

  @Override
  public final void onAdImpression() {
    super.onAdImpression();
    GAEvent impressionEvent = n_2.e("show_success");
    impressionEvent.putString("ad_category", "banner_ad");
    impressionEvent.putString("ad_unit", BannerAdView.adUnitId);
    impressionEvent.putString("ad_scene", BannerAdView.sceneName(this.bannerView, this.listType));
    impressionEvent.track();
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
    // Set before tracking so any later loadBanner call on this view returns without requesting
    // again.
    this.bannerView.adLoaded = true;
    String unitId = BannerAdView.adUnitId;
    Log.d("BannerAdView", "banner广告加载成功");
    GAEvent loadEvent = n_2.e("load_success");
    loadEvent.putString("ad_category", "banner_ad");
    loadEvent.putString("ad_unit", BannerAdView.adUnitId);
    loadEvent.putString("ad_scene", BannerAdView.sceneName(this.bannerView, this.listType));
    loadEvent.track();
  }

  @Override
  public final void onAdOpened() {
    super.onAdOpened();
  }
}

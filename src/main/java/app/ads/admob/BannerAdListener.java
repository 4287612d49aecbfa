/*
 * Forwards AdView load and lifecycle events to the mediation layer for a custom banner event. When
 * the load succeeds, the view and the callback that mediation returns are stored on the banner.
 * Later open and impression events go through that stored callback. A failed load hands the error
 * straight to the load callback.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventBanner;

public final class BannerAdListener extends AdListener {

    public final AdmobCustomEventBanner banner;
    public final AdView adView;
    public final MediationAdLoadCallback callback;

    public BannerAdListener(AdmobCustomEventBanner banner, AdView adView, MediationAdLoadCallback callback) {
        super();
        this.banner = banner;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        banner.adView = adView;
        // The callback returned by onSuccess is stored for later events, so it exists only after a
        // successful load.
        banner.bannerCallback = (MediationBannerAdCallback) callback.onSuccess(banner);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        callback.onFailure(loadAdError);
    }

    @Override
    public void onAdOpened() {
        // A null check covers events that arrive before a successful load has set the callback,
        // and then nothing is reported.
        MediationAdCallback bannerCallback = banner.bannerCallback;
        if (bannerCallback != null) {
            bannerCallback.onAdOpened();
        }
    }

    @Override
    public void onAdImpression() {
        MediationAdCallback bannerCallback = banner.bannerCallback;
        if (bannerCallback != null) {
            bannerCallback.reportAdImpression();
        }
    }
}

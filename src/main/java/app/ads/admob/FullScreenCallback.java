/*
 * Maps full-screen ad events to the mediation callbacks of the adapter that loaded the ad,
 * choosing the adapter class and ad field by the type code. Dismissal and failure-to-show both
 * report to the stored callback and then clear the adapter's ad field, so a shown ad is used only
 * once. Impression and show events only report. Clicks are not reported. Each event reads the
 * adapter's callback at call time and does nothing when it is null.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventInterstitial;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

/**
 * Type 0 serves a rewarded interstitial ad, type 1 a rewarded ad, any other an interstitial ad.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * Fixed at construction; 0 and 1 need a rewarded adapter, and any other value needs an
     * interstitial adapter.
     */
    public final int type;
    /**
     * It is cast on every event, so a mismatched adapter for the type throws ClassCastException on
     * the first event.
     */
    public final Adapter adapter;

    public FullScreenCallback(Adapter adapter, int type) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        // Clicks are not forwarded to the mediation callback.
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Types 0 and 1 share the rewarded callback field but clear different ad fields. For
        // example, type 1 clears rewardedAd and leaves any rewardedInterstitialAd alone.
        switch (type) {
            case 0: {
                AdmobCustomEventRewarded rewarded = (AdmobCustomEventRewarded) adapter;
                MediationAdCallback rewardedCallback = rewarded.rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdClosed();
                }
                // The ad field is cleared after the close is reported, so the adapter no longer
                // holds a dismissed ad.
                rewarded.rewardedInterstitialAd = null;
                break;
            }
            case 1: {
                AdmobCustomEventRewarded rewarded = (AdmobCustomEventRewarded) adapter;
                MediationAdCallback rewardedCallback = rewarded.rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdClosed();
                }
                rewarded.rewardedAd = null;
                break;
            }
            default: {
                AdmobCustomEventInterstitial interstitial = (AdmobCustomEventInterstitial) adapter;
                MediationAdCallback interstitialCallback = interstitial.interstitialCallback;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
                interstitial.interstitialAd = null;
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a failure to show, the callbacks are read through their specific rewarded or
        // interstitial types, because onAdFailedToShow takes the AdError.
        switch (type) {
            case 0: {
                AdmobCustomEventRewarded rewarded = (AdmobCustomEventRewarded) adapter;
                MediationRewardedAdCallback rewardedCallback = rewarded.rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdFailedToShow(adError);
                }
                // The failed ad is dropped, just as after a dismissal, so it cannot be shown
                // again.
                rewarded.rewardedInterstitialAd = null;
                break;
            }
            case 1: {
                AdmobCustomEventRewarded rewarded = (AdmobCustomEventRewarded) adapter;
                MediationRewardedAdCallback rewardedCallback = rewarded.rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdFailedToShow(adError);
                }
                rewarded.rewardedAd = null;
                break;
            }
            default: {
                AdmobCustomEventInterstitial interstitial = (AdmobCustomEventInterstitial) adapter;
                MediationInterstitialAdCallback interstitialCallback = interstitial.interstitialCallback;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdFailedToShow(adError);
                }
                interstitial.interstitialAd = null;
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions change no state: the ad field stays set and only the stored callback is
        // told.
        switch (type) {
            case 0: {
                MediationAdCallback rewardedCallback = ((AdmobCustomEventRewarded) adapter).rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.reportAdImpression();
                }
                break;
            }
            case 1: {
                MediationAdCallback rewardedCallback = ((AdmobCustomEventRewarded) adapter).rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.reportAdImpression();
                }
                break;
            }
            default: {
                MediationAdCallback interstitialCallback = ((AdmobCustomEventInterstitial) adapter).interstitialCallback;
                if (interstitialCallback != null) {
                    interstitialCallback.reportAdImpression();
                }
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The show event is reported as the ad opening. As with impressions, the loaded ad field
        // is not cleared here.
        switch (type) {
            case 0: {
                MediationAdCallback rewardedCallback = ((AdmobCustomEventRewarded) adapter).rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdOpened();
                }
                break;
            }
            case 1: {
                MediationAdCallback rewardedCallback = ((AdmobCustomEventRewarded) adapter).rewardedCallback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdOpened();
                }
                break;
            }
            default: {
                MediationAdCallback interstitialCallback = ((AdmobCustomEventInterstitial) adapter).interstitialCallback;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdOpened();
                }
                break;
            }
        }
    }
}

/*
 * Receives the result of a rewarded interstitial load for a custom mediation event. It writes the
 * rewardedInterstitialAd field that full-screen type 0 later clears. Success stores the ad and the
 * callback mediation returns. Failure clears the ad and passes the error to mediation.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final AdmobCustomEventRewarded rewarded;
    public final MediationAdLoadCallback callback;

    public RewardedInterstitialLoadCallback(AdmobCustomEventRewarded rewarded, MediationAdLoadCallback callback) {
        super();
        this.rewarded = rewarded;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        rewarded.rewardedInterstitialAd = rewardedInterstitialAd;
        // This callback field is shared with rewarded ads, so the latest successful load of either
        // kind wins.
        rewarded.rewardedCallback = (MediationRewardedAdCallback) callback.onSuccess(rewarded);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        // The ad is cleared before failure is reported, so no earlier ad remains.
        rewarded.rewardedInterstitialAd = null;
        callback.onFailure(loadAdError);
    }
}

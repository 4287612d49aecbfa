/*
 * Receives the result of a rewarded ad load for a custom mediation event. It fills the rewardedAd
 * field that full-screen type 1 later clears. Success stores the ad and the mediation callback.
 * Failure clears the ad and reports the error.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final AdmobCustomEventRewarded rewarded;
    public final MediationAdLoadCallback callback;

    public RewardedLoadCallback(AdmobCustomEventRewarded rewarded, MediationAdLoadCallback callback) {
        super();
        this.rewarded = rewarded;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        rewarded.rewardedAd = rewardedAd;
        // This overwrites the rewarded callback that rewarded interstitial loads also set.
        rewarded.rewardedCallback = (MediationRewardedAdCallback) callback.onSuccess(rewarded);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        // Cleared before failure is reported, so a failed reload leaves no ad.
        rewarded.rewardedAd = null;
        callback.onFailure(loadAdError);
    }

}

// Stand-in for Reklamup's AdMob rewarded custom event: holds the loaded ad and its callback; no ad server here, so every load reports "no fill".
package com.reklamup.ads.admob;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class AdmobCustomEventRewarded extends Adapter {
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public MediationRewardedAdCallback rewardedCallback;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        rewardedAd = null;
        rewardedInterstitialAd = null;
        callback.onFailure(NoFillError.get());
    }
}

// Stand-in for the Fyber mediation adapter's rewarded ad (the ad network is not rebuilt): it holds
// the callback through which the mediation layer hears of the user's reward.
package com.google.ads.mediation.fyber;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class FyberRewardedVideoRenderer {
    public MediationRewardedAdCallback rewardedAdCallback;

    public FyberRewardedVideoRenderer(MediationRewardedAdCallback rewardedAdCallback) {
        this.rewardedAdCallback = rewardedAdCallback;
    }
}

// Stand-in for Google Mobile Ads' mediation Adapter: the base a mediation adapter extends; loads not overridden fail.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Unlike the library's Adapter, has no abstract initialize or version methods to implement.
 */
public abstract class Adapter {
    private static final String DOMAIN = "com.google.android.gms.ads";

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(new AdError(7, getClass().getSimpleName() + " does not support rewarded ads.", DOMAIN));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(new AdError(7, getClass().getSimpleName() + " does not support interstitial ads.", DOMAIN));
    }
}

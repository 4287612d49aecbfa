// Stand-in for Reklamup's AdMob interstitial custom event: holds the loaded ad and its callback; every load reports "no fill".
package com.reklamup.ads.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class AdmobCustomEventInterstitial extends Adapter {
    public InterstitialAd interstitialAd;
    public MediationInterstitialAdCallback interstitialCallback;

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        interstitialAd = null;
        // Every load fails at once with the no-fill error, where the real adapter requests an ad.
        callback.onFailure(NoFillError.get());
    }
}

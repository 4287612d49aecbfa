/*
 * Receives the result of an interstitial load for a custom mediation event. On success it stores
 * the ad and the callback that mediation returns, for the full-screen callback to use later. On
 * failure it clears the ad and reports the error to mediation.
 */
package app.ads.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventInterstitial;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdmobCustomEventInterstitial interstitial;
    public final MediationAdLoadCallback callback;

    public InterstitialLoadCallback(AdmobCustomEventInterstitial interstitial, MediationAdLoadCallback callback) {
        super();
        this.interstitial = interstitial;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        interstitial.interstitialAd = interstitialAd;
        // The ad is stored before onSuccess is called, so the adapter already holds it when
        // mediation receives the adapter.
        interstitial.interstitialCallback = (MediationInterstitialAdCallback) callback.onSuccess(interstitial);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        // This clears any earlier ad, so a failed reload leaves nothing to show.
        interstitial.interstitialAd = null;
        callback.onFailure(loadAdError);
    }

}

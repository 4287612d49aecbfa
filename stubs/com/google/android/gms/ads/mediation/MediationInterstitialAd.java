// Stand-in for Google Mobile Ads' MediationInterstitialAd: a mediated interstitial that can be shown.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}

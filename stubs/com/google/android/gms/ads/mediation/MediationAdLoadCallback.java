// Stand-in for Google Mobile Ads' MediationAdLoadCallback: a mediation adapter reports its loaded ad (and gets the ad's event callback) or a failure.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}

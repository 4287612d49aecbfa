// Stand-in for Google Mobile Ads' MediationRewardedAd: a mediated rewarded ad that can be shown.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}

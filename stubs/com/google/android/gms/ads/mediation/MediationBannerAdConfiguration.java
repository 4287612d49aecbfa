// Stand-in for Google Mobile Ads' MediationBannerAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    /**
     * Lacks the ad size the library's banner configuration carries (getAdSize).
     */
    public MediationBannerAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                    int childDirected, int underAge, String maxAdContentRating) {
        super(context, bidResponse, serverParameters, mediationExtras, childDirected, underAge, maxAdContentRating);
    }
}

// Stand-in for Google Mobile Ads' MediationInterstitialAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                    int childDirected, int underAge, String maxAdContentRating) {
        super(context, bidResponse, serverParameters, mediationExtras, childDirected, underAge, maxAdContentRating);
    }
}

// Stand-in for Google Mobile Ads' MediationNativeAdConfiguration.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    /**
     * Lacks the native ad options the library's native configuration carries (getNativeAdOptions).
     */
    public MediationNativeAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                    int childDirected, int underAge, String maxAdContentRating) {
        super(context, bidResponse, serverParameters, mediationExtras, childDirected, underAge, maxAdContentRating);
    }
}

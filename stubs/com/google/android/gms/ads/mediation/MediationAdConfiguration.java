// Stand-in for Google Mobile Ads' MediationAdConfiguration: what the SDK hands a mediation adapter for one load.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;

    private final Context context;
    private final String bidResponse;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;

    /**
     * Unlike the library's constructor, takes no testing flag or location, and the class has no
     * getters for them.
     */
    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras,
                                    int childDirected, int underAge, String maxAdContentRating) {
        this.context = context;
        this.bidResponse = bidResponse;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxAdContentRating = maxAdContentRating;
    }

    public Context getContext() {
        return context;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Bundle getMediationExtras() {
        return mediationExtras;
    }

    public int taggedForChildDirectedTreatment() {
        return childDirected;
    }

    public int taggedForUnderAgeTreatment() {
        return underAge;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }
}

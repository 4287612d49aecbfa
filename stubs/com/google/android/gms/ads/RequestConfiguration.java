// Stand-in for Google Mobile Ads' RequestConfiguration: audience tags and rating cap.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;

    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    RequestConfiguration(Builder b) {
        childDirected = b.childDirected;
        underAge = b.underAge;
        maxAdContentRating = b.maxAdContentRating;
        testDeviceIds = new ArrayList<>(b.testDeviceIds);
    }

    public static class Builder {
        private int childDirected = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private int underAge = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
        private String maxAdContentRating = "";
        private final List<String> testDeviceIds = new ArrayList<>();

        /**
         * Stores any tag, where the SDK ignores values other than unspecified, false or true with
         * a warning.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAge = tag;
            return this;
        }

        /**
         * Stores any string, where the SDK ignores ratings it does not know.
         */
        public Builder setMaxAdContentRating(String rating) {
            maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}

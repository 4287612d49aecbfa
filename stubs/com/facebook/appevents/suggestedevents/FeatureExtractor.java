// Stand-in for the Facebook SDK's suggested-events feature extractor: the dense features need the
// rules that come with the on-device model, which is not rebuilt, so there are none; the text
// feature is the app, screen and button text in one lower-case line.
package com.facebook.appevents.suggestedevents;

import org.json.JSONObject;

import java.util.Locale;

public final class FeatureExtractor {
    private FeatureExtractor() {
    }

    /** Null: no feature rules are loaded. */
    public static float[] getDenseFeatures(JSONObject viewHierarchy, String appName) {
        return null;
    }

    public static String getTextFeature(String buttonText, String activityName, String appName) {
        return (appName + " | " + activityName + ", " + buttonText).toLowerCase(Locale.ROOT);
    }
}

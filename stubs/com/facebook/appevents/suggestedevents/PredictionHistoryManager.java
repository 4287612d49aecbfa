// Stand-in for the Facebook SDK's record of the predicted event of each clicked view path.
package com.facebook.appevents.suggestedevents;

import java.util.HashMap;
import java.util.Map;

public final class PredictionHistoryManager {
    private static final Map<String, String> PREDICTIONS = new HashMap<>();

    private PredictionHistoryManager() {
    }

    public static synchronized void addPrediction(String pathId, String prediction) {
        PREDICTIONS.put(pathId, prediction);
    }

    /** The prediction recorded for the view path, or null. */
    public static synchronized String queryEvent(String pathId) {
        return PREDICTIONS.get(pathId);
    }
}

// Stand-in for the Facebook SDK's on-device model manager (the models and their inference are not
// rebuilt): no model is ever downloaded, so a prediction has no result.
package com.facebook.appevents.ml;

public final class ModelManager {
    public enum Task {
        MTML_INTEGRITY_DETECT,
        MTML_APP_EVENT_PREDICTION
    }

    private ModelManager() {
    }

    /** One label per row of features, or null while the task's model is not loaded (always, here). */
    public static String[] predict(Task task, float[][] denseFeatures, String[] textFeatures) {
        return null;
    }
}

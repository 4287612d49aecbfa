// Stand-in for Firebase's analytics connector (firebase-analytics is not on Maven Central): what other
// Firebase libraries log their events through.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}

// Stand-in for Firebase Analytics' connector: the one handle other Firebase libraries reach the app's
// analytics through (nothing is forwarded to Google in this build).
package com.google.firebase.analytics.connector;

public class AnalyticsConnector {
    private static AnalyticsConnector instance;

    public static synchronized AnalyticsConnector getInstance() {
        if (instance == null) {
            instance = new AnalyticsConnector();
        }
        return instance;
    }
}

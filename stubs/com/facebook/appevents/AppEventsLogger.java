// Stand-in for the Facebook SDK's app events logger (the analytics service is not rebuilt): events
// go to the platform log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + (parameters == null ? "" : " " + parameters));
    }
}

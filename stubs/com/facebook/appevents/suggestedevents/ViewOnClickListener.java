// Stand-in for the Facebook SDK's suggested-events click listener: the screen it listens on, and
// the logging of an event predicted for a click (marked as suggested, with the button text).
package com.facebook.appevents.suggestedevents;

import android.os.Bundle;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class ViewOnClickListener implements View.OnClickListener {
    public final String activityName;
    private final View.OnClickListener baseListener;

    public ViewOnClickListener(String activityName, View.OnClickListener baseListener) {
        this.activityName = activityName;
        this.baseListener = baseListener;
    }

    @Override
    public void onClick(View view) {
        if (baseListener != null) {
            baseListener.onClick(view);
        }
    }

    /** Logs the predicted event for a click on the button with this text. */
    public static void processPredictedResult(String predictedEvent, String buttonText, float[] denseFeatures) {
        Bundle parameters = new Bundle();
        parameters.putString("_is_suggested_event", "1");
        parameters.putString("_button_text", buttonText);
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(predictedEvent, parameters);
    }
}

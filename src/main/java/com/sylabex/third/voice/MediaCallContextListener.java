/*
 * Runs the one-time injection step for the media call activity once its context becomes available.
 * The activity's injected flag keeps this from running twice. The component has no members, so the
 * step only fetches and casts it.
 */
package com.sylabex.third.voice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MediaCallContextListener implements OnContextAvailableListener {
    public final Hilt_MediaCallActivity activity;

    public MediaCallContextListener(MediaCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_MediaCallActivity activity = this.activity;
        // The flag is set before the component is fetched, so a later context callback skips the
        // whole block.
        if (!activity.injected) {
            activity.injected = true;
            // The component declares no members to inject.
            MediaCallComponent component = (MediaCallComponent) activity.generatedComponent();
            MediaCallActivity mediaCallActivity = (MediaCallActivity) activity;
        }
    }

}

/*
 * Context-available listener that handles one-time injection for three activity bases, chosen by
 * kind. Kind 0 calls Hilt_BasicWebActivity.inject. Kind 1 handles Hilt_MainActivity, and any other
 * value handles Hilt_SplashActivity. For those last two it sets the activity's injected flag
 * before fetching the component, so a repeat callback skips the work.
 */
package com.sylabex.ofo.business;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.compat.BaseActivity;

public final class ContextInjectionListener implements OnContextAvailableListener {
    public final int kind;
    public final BaseActivity activity;

    public ContextInjectionListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each kind's cast must match the activity passed in; a mismatch throws ClassCastException
        // when the context becomes available.
        switch (this.kind) {
            case 0:
                ((Hilt_BasicWebActivity) this.activity).inject();
                return;
            case 1: {
                Hilt_MainActivity activity = (Hilt_MainActivity) this.activity;
                // The flag is set first, so a later callback on the same activity leaves the
                // component alone.
                if (!activity.injected) {
                    activity.injected = true;
                    MainActivityInjector injector = (MainActivityInjector) activity.generatedComponent();
                    MainActivity mainActivity = (MainActivity) activity;
                    injector.getClass();
                }
                return;
            }
            default: {
                Hilt_SplashActivity activity = (Hilt_SplashActivity) this.activity;
                if (!activity.injected) {
                    activity.injected = true;
                    SplashActivityInjector injector = (SplashActivityInjector) activity.generatedComponent();
                    SplashActivity splashActivity = (SplashActivity) activity;
                    injector.getClass();
                }
                return;
            }
        }
    }
}

/*
 * Runs the one-time injection step for the three login activity bases when their context becomes
 * available. Each base registers this listener with its own kind, and the switch picks the
 * matching cast. The activity's injected flag keeps the step from repeating on later context
 * callbacks.
 */
package com.sylabex.ofo.business.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.compat.BaseActivity;

public final class LoginContextListener implements OnContextAvailableListener {
    /**
     * 0 selects the Google login base, 1 the Facebook one, and any other value the register one.
     */
    public final int kind;
    public final BaseActivity activity;

    public LoginContextListener(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        // The components have nothing to inject; the casts check the component and target types.
        switch (kind) {
            case 0: {
                Hilt_GoogleLoginActivity googleLoginActivity = (Hilt_GoogleLoginActivity) activity;
                // The flag is set before the component is fetched, so a repeated callback skips
                // the whole block.
                if (!googleLoginActivity.injected) {
                    googleLoginActivity.injected = true;
                    GoogleLoginComponent component = (GoogleLoginComponent) googleLoginActivity.generatedComponent();
                    GoogleLoginActivity target = (GoogleLoginActivity) googleLoginActivity;
                }
                break;
            }
            case 1: {
                Hilt_FacebookLoginActivity facebookLoginActivity = (Hilt_FacebookLoginActivity) activity;
                if (!facebookLoginActivity.injected) {
                    facebookLoginActivity.injected = true;
                    FacebookLoginComponent component = (FacebookLoginComponent) facebookLoginActivity.generatedComponent();
                    FacebookLoginActivity target = (FacebookLoginActivity) facebookLoginActivity;
                }
                break;
            }
            // Kind 2 from the register base lands here. An activity whose type does not match its
            // kind throws ClassCastException at the cast.
            default: {
                Hilt_RegisterActivity registerActivity = (Hilt_RegisterActivity) activity;
                if (!registerActivity.injected) {
                    registerActivity.injected = true;
                    RegisterComponent component = (RegisterComponent) registerActivity.generatedComponent();
                    RegisterActivity target = (RegisterActivity) registerActivity;
                }
            }
        }
    }
}

/*
 * Hilt base layer for the Google login activity. It is built on BaseActivity with no view binding
 * type. Its constructor adds a LoginContextListener of kind 0, whose first context callback sets
 * injected and casts the component. One ActivityComponentManager is created lazily under a lock,
 * and Hilt's activity factory wraps the default view model factory.
 */
package com.sylabex.ofo.business.login;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GoogleLoginActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Checked and set by the kind 0 branch of LoginContextListener.
     */
    public boolean injected = false;

    public Hilt_GoogleLoginActivity() {
        // Injects the activity once a context is available.
        addOnContextAvailableListener(new LoginContextListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt base layer for the Facebook login activity. The constructor registers a
 * LoginContextListener of kind 1, which sets injected and casts the component once a context is
 * available. generatedComponent builds one ActivityComponentManager under double-checked locking,
 * and view models come from Hilt's activity factory.
 */
package com.sylabex.ofo.business.login;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FacebookLoginActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because it is read outside componentLock before the locked recheck.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by LoginContextListener so that the injection step runs once.
     */
    public boolean injected = false;

    public Hilt_FacebookLoginActivity() {
        // Injects the activity once a context is available.
        addOnContextAvailableListener(new LoginContextListener(this, 1));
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

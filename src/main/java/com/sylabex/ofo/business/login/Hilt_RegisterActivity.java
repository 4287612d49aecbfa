/*
 * Hilt base layer for the register activity. The constructor adds a LoginContextListener of kind
 * 2, which falls into that listener's default branch and runs the one-time injection step.
 * generatedComponent builds a single ActivityComponentManager under double-checked locking, and
 * view models come from Hilt's activity factory.
 */
package com.sylabex.ofo.business.login;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RegisterActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Checked and set by the default branch of LoginContextListener.
     */
    public boolean injected = false;

    public Hilt_RegisterActivity() {
        // Injects the activity once a context is available.
        addOnContextAvailableListener(new LoginContextListener(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock keeps concurrent first callers from building two
                // managers.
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

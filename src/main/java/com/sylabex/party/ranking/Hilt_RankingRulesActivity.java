/*
 * Connects the ranking rules activity to a Hilt activity component, in the same way as the ranking
 * activity. It registers an injection listener for when a context is available, creates the
 * component manager lazily with double-checked locking, and routes the default ViewModel factory
 * through Hilt.
 */
package com.sylabex.party.ranking;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.party.im.ActivityInjectionListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RankingRulesActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_RankingRulesActivity() {
        // Passes 3 as the listener's second argument, where the ranking activity passes 2.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        // The second null test inside the lock stops a thread that was waiting on componentLock
        // from replacing a manager that was just created.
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
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }
}

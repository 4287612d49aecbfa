/*
 * Abstract Hilt base activity for CreatePartyActivity: it lazily builds an
 * ActivityComponentManager, registers an injector for when a context becomes available, and routes
 * default view model creation through ViewFinder.
 */
package com.sylabex.party;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import hiltcomponents.GeneratedComponentManager;
import hiltviewmodels.ViewFinder;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CreatePartyActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CreatePartyActivity() {
        // ActivityInjector kind 0 is registered here so it runs once the activity's context
        // becomes available.
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking with the volatile field yields one manager per activity even
            // under concurrent calls.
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
        // Hands the superclass default factory to ViewFinder.getActivityFactory and returns
        // whatever that builds.
        return ViewFinder.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

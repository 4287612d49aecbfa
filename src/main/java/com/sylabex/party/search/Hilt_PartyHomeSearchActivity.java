/*
 * Base for an activity wired into Hilt injection. Construction registers an
 * ActivityInjectionListener, given this activity and 5, which fires once a context is available.
 * generatedComponent creates one ActivityComponentManager on first use and returns its component.
 * The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.sylabex.party.search;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.party.im.ActivityInjectionListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PartyHomeSearchActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * volatile so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PartyHomeSearchActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked inside the lock so only the first of several racing threads creates
                // the manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

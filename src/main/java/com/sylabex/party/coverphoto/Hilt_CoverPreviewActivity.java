/*
 * Hilt support base for the cover preview activity. A lazily built ActivityComponentManager
 * supplies the component, and ViewModel factories go through DefaultViewModelFactories.
 */
package com.sylabex.party.coverphoto;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CoverPreviewActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CoverPreviewActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Adds a HiltInjectListener built from this activity and 25. addOnContextAvailableListener
        // runs it once the activity's context becomes available.
        addOnContextAvailableListener(new HiltInjectListener(this, 25));
    }

    /**
     * The manager is created once under componentLock. The second null check inside the lock keeps
     * two threads from each building one, and the volatile field publishes it.
     */
    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's default factory with the activity's Hilt factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

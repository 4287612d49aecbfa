/*
 * Hilt support base for an activity. It builds an ActivityComponentManager lazily under a lock and
 * routes ViewModel factories through DefaultViewModelFactories.
 */
package com.sylabex.party.couple;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CpHomeActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CpHomeActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registers HiltInjectListener with this activity and 26. It is run by
        // addOnContextAvailableListener once a context is available, before the activity can use
        // injected state.
        addOnContextAvailableListener(new HiltInjectListener(this, 26));
    }

    /**
     * Double-checked: the lock is taken only while the manager is still null, and the volatile
     * field makes the built manager visible to every thread.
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

/*
 * Activity base that lazily builds one ActivityComponentManager under a lock and registers an
 * ActivityInjectionListener from its constructor. ViewModel creation is routed through
 * DefaultViewModelFactories.
 */
package com.sylabex.party.medal;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.party.im.ActivityInjectionListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MedalWallActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MedalWallActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available and listeners are dispatched.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field is re-checked inside the lock, so concurrent first calls create only
        // one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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

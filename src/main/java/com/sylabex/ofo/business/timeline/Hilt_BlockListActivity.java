/*
 * Gives its activity subclass a lazily built Hilt component and a Hilt view-model factory. The
 * constructor registers a HiltInjectListener, which is called once a context becomes available.
 * generatedComponent creates the ActivityComponentManager on first use, and
 * getDefaultViewModelProviderFactory wraps the default factory through DefaultViewModelFactories.
 */
package com.sylabex.ofo.business.timeline;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BlockListActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BlockListActivity() {
        addOnContextAvailableListener(new HiltInjectListener(this, 9));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock and the second null check ensure that only one manager is created when
            // threads race on first access.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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

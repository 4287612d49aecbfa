/*
 * Base activity that lazily builds a Hilt activity component and hands out Hilt's ViewModel
 * factory. The constructor registers a HiltInjectListener, built from this activity and the value
 * 21, which runs once a context becomes available. generatedComponent creates the component
 * manager on its first call and reuses it afterwards.
 */
package com.sylabex.party.avatar;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AvatarHistoryActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards creation of componentManager. Together with the volatile field and the second null
     * check inside the lock, it ensures concurrent first calls build one manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AvatarHistoryActivity() {
        addOnContextAvailableListener(new HiltInjectListener(this, 21));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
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
        // The superclass factory is passed as the delegate that Hilt's factory falls back to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

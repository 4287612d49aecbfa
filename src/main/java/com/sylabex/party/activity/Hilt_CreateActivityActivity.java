/*
 * Gives the create-activity screen Dagger Hilt support. An activity component manager is built on
 * first request, a HiltInjectListener is registered as the object is constructed, and the default
 * ViewModel factory comes from ViewFinder.getActivityFactory.
 */
package com.sylabex.party.activity;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;
import hilt.GeneratedComponentManager;
import router.ViewFinder;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_CreateActivityActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CreateActivityActivity() {
        // Registering in the constructor puts the listener in place before the context becomes
        // available.
        addOnContextAvailableListener(new HiltInjectListener(this, 18));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once a manager is built; the inner test keeps racing
        // callers from creating two managers.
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
        return ViewFinder.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

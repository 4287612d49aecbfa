/*
 * Generic base activity that gives the find-my-one home screen a Hilt component. The constructor
 * registers a context-available listener, generatedComponent creates a single
 * ActivityComponentManager on first use with double-checked locking, and ViewFinder wraps the
 * default ViewModel factory.
 */
package com.sylabex.party.findmyone;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import common.ViewFinder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FindMyOneHomeActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check sees a manager only after it is fully published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FindMyOneHomeActivity() {
        // Registered in the constructor so the listener is in place before any context is
        // available; the value 28 is passed as it stands.
        addOnContextAvailableListener(new HiltInjectListener(this, 28));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Each call after the first reuses the same manager.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

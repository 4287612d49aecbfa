/*
 * Generic activity base that supplies one lazily built Hilt ActivityComponentManager and a
 * view-model factory that ViewFinder.activityFactory produces from the superclass default.
 */
package com.sylabex.ofo.business.more;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factory.ViewFinder;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_AccountActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountActivity() {
        // Registered in the constructor so the listener is in place before ComponentActivity
        // reports its context as available in onCreate.
        addOnContextAvailableListener(new HiltInjectListener(this, 3));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, with a volatile field, gives a single manager
        // even if two threads make the first call.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

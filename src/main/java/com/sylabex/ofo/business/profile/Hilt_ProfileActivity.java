/*
 * Activity base without a binding type parameter that holds one lazily built Hilt
 * ActivityComponentManager and routes its default view-model factory through
 * ViewFinder.activityFactory.
 */
package com.sylabex.ofo.business.profile;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factory.ViewFinder;

public abstract class Hilt_ProfileActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ProfileActivity() {
        // Placed in the constructor so the listener is registered before ComponentActivity makes
        // its context available in onCreate.
        addOnContextAvailableListener(new HiltInjectListener(this, 8));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // volatile field plus a locked second check: a single manager even when two threads make
        // the first call together.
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

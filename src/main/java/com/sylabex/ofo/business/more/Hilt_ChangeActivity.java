/*
 * Activity base, generic over its ViewBinding, that lazily creates one Hilt
 * ActivityComponentManager and wraps the superclass view-model factory through
 * ViewFinder.activityFactory.
 */
package com.sylabex.ofo.business.more;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factory.ViewFinder;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_ChangeActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ChangeActivity() {
        // The constructor runs before onCreate, so this listener is registered before the
        // context-available callbacks of ComponentActivity fire.
        addOnContextAvailableListener(new HiltInjectListener(this, 4));
    }

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // volatile plus the second null check inside componentLock ensure that concurrent first
        // calls share one ActivityComponentManager and see it fully built.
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

/*
 * Abstract activity base that links a view-binding activity to Hilt. It lazily owns one
 * ActivityComponentManager and returns a ViewModel factory that wraps the inherited one through
 * DefaultViewModelFactories.
 */
package com.sylabex.ofo.business.user;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MyMinorAgeLimitActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyMinorAgeLimitActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available and context-available listeners run.
        addOnContextAvailableListener(new com.sylabex.ofo.business.login.phone.HiltInjectListener(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: once it is set, the lock is skipped, and
        // the inner check stops two racing threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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

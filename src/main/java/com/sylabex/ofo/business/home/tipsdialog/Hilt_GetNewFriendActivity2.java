/*
 * Hilt base layer for the second get new friend activity. At construction it adds an
 * ActivityInjectCallback, made with this activity and 27, as a context-available listener. The
 * first call to generatedComponent builds the single ActivityComponentManager under a lock, and
 * Hilt's activity factory wraps the default view model factory.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import androidx.lifecycle.ViewModelProvider;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GetNewFriendActivity2<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile because generatedComponent reads it before taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GetNewFriendActivity2() {
        // Injects the activity once a context is available.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 27));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The null check is repeated inside the lock so that two first callers do not both
                // build a manager.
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

/*
 * Hilt base layer for the get new friend activity. The constructor registers an
 * ActivityInjectCallback built with this activity and 26 as a context-available listener.
 * generatedComponent creates one ActivityComponentManager on first use under double-checked
 * locking, and view models come from Hilt's activity factory wrapped around the default one.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import androidx.lifecycle.ViewModelProvider;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GetNewFriendActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager built under componentLock is seen fully constructed by other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GetNewFriendActivity() {
        // Injects the activity once a context is available.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 26));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that concurrent first calls build only one manager.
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

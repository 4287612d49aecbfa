/*
 * Gives ReportActivity, a BaseCompatActivity typed by its view binding, its injection hooks. The
 * constructor registers a callback for when a context becomes available. generatedComponent builds
 * one ActivityComponentManager on demand and delegates to it, and the default ViewModel factory is
 * wrapped by DefaultViewModelFactories around the superclass factory.
 */
package com.sylabex.ofo.business.home.report;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ReportActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReportActivity() {
        // Registered in the constructor so it is in place before the activity receives a context;
        // the callback gets this activity and the value 23.
        addOnContextAvailableListener(new com.valdator.app.ad.ui.ActivityInjectCallback(this, 23));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null test inside the lock stops racing threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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

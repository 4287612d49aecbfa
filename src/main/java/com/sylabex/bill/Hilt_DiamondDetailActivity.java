/*
 * Base view-binding activity that registers an inject callback for when its context becomes
 * available. It lazily creates a Hilt ActivityComponentManager to supply the component, and
 * returns a view-model factory built by ViewFinder.
 */
package com.sylabex.bill;

import androidx.lifecycle.ViewModelProvider;


import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import helpers.ViewFinder;
import inject.ComponentOwner;

public abstract class Hilt_DiamondDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements ComponentOwner {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_DiamondDetailActivity() {
        // Registered in the constructor so the callback is in place before the context becomes
        // available, which is when addOnContextAvailableListener runs it.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock, so concurrent calls create only one manager.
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
        return ViewFinder.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

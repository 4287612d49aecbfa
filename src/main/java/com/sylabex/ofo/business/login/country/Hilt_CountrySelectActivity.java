/*
 * Abstract activity base that creates its Hilt activity component lazily, once, and returns that
 * same component on each generatedComponent() call; it also passes default ViewModel factory
 * requests through ViewFinder.
 */
package com.sylabex.ofo.business.login.country;

import androidx.lifecycle.ViewModelProvider;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.ViewFinder;

public abstract class Hilt_CountrySelectActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CountrySelectActivity() {
        // Registered in the constructor so the callback is in place before the activity's context
        // becomes available; the value 28 is passed to the callback unchanged.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 28));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two racing threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Abstract base for the phone login activity that builds its Hilt activity component on first
 * request and reuses it afterwards. Its default ViewModel factory is whatever ViewFinder derives
 * from the framework's default.
 */
package com.sylabex.ofo.business.login.phone;

import androidx.lifecycle.ViewModelProvider;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseActivity;

import viewmodel.ViewFinder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PhoneLoginActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PhoneLoginActivity() {
        // Added in the constructor so the callback exists before the context is available; 29 is
        // handed to the callback as is.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 29));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read outside the lock skips synchronization once the manager exists; the
        // repeat check inside the lock keeps racing threads to a single manager.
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

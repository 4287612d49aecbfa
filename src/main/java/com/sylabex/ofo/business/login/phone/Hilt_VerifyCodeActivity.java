/*
 * Abstract base for the code-verification activity. Its constructor registers HiltInjectListener
 * with index 0, which sets injected once the context is available and checks the lazily built
 * component against VerifyCodeComponent.
 */
package com.sylabex.ofo.business.login.phone;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import viewmodel.ViewFinder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VerifyCodeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VerifyCodeActivity() {
        // Index 0 selects HiltInjectListener's first case. Any other index would cast this
        // activity to a different class and throw ClassCastException.
        addOnContextAvailableListener(new HiltInjectListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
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

/*
 * Hilt base for the splash activity. The constructor registers ContextInjectionListener with kind
 * 2, which reaches that listener's default branch. A lock-guarded, lazily built component manager
 * and a Hilt-wrapped ViewModel factory complete the setup.
 */
package com.sylabex.ofo.business;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SplashActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Checked and set by the listener's splash branch to keep injection to one run.
     */
    public boolean injected = false;

    public Hilt_SplashActivity() {
        addOnContextAvailableListener(new ContextInjectionListener(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // The double-checked lock creates the manager once, on the first component request.
        if (componentManager == null) {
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

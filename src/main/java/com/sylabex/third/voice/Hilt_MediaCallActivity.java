/*
 * Base activity for MediaCallActivity that creates its ActivityComponentManager on first use and
 * wraps the default view model factory with AppRouter.ViewFinder.getViewModelFactory. The
 * constructor registers a MediaCallContextListener that runs once the context is available.
 */
package com.sylabex.third.voice;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_MediaCallActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MediaCallActivity() {
        super();
        this.addOnContextAvailableListener(new MediaCallContextListener((MediaCallActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()  {
        return AppRouter.ViewFinder.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

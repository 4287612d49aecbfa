/*
 * Builds the activity component lazily on first request and hands view models a factory made by
 * ViewFinder.activityFactory from the default one. The inject step is tied to the context becoming
 * available, which ComponentActivity reports during onCreate, so the component exists before the
 * subclass uses it. generatedComponent can be called from any thread because only one manager is
 * ever created under componentLock.
 */
package com.sylabex.ofo.business.change;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatActivity;
import com.valdator.app.ad.ui.ActivityInjectCallback;

import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factory.ViewFinder;

/**
 * Hilt base of ChangeLanguageActivity: registers its inject step (ActivityInjectCallback case 11)
 * in the constructor and builds the activity component on first use.
 */
public abstract class Hilt_ChangeLanguageActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager that
     * another thread published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ChangeLanguageActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists; the inner check, under the lock,
        // stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

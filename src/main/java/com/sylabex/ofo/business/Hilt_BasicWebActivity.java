/*
 * Hilt base for BasicWebActivity. The constructor registers a ContextInjectionListener of kind 0,
 * which calls inject back on this class. The component manager is created lazily under a lock, and
 * the default ViewModel factory is wrapped through Hilt.
 */
package com.sylabex.ofo.business;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_BasicWebActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager built inside the locked block is seen complete by later unlocked
     * reads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BasicWebActivity() {
        addOnContextAvailableListener(new ContextInjectionListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        // The double check keeps one manager per activity, even when the first calls race.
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
        // Lets Hilt-annotated ViewModels be created, and falls back to the inherited factory for
        // all others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Set before the component is fetched, so repeated calls do nothing.
        if (!injected) {
            injected = true;
            // The first fetch builds the manager; the cast requires the component to implement
            // BasicWebActivityComponent.
            BasicWebActivityComponent component = (BasicWebActivityComponent) generatedComponent();
            BasicWebActivity activity = (BasicWebActivity) this;
            component.getClass();
        }
    }
}

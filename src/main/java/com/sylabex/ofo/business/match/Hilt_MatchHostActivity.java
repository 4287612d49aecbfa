/*
 * Hilt base for MatchHostActivity: lazily creates one ActivityComponentManager under
 * double-checked locking, returns its component, and routes the default ViewModel factory through
 * ViewFinder.activityFactory.
 */
package com.sylabex.ofo.business.match;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import componentsupport.ComponentHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodelsupport.ViewFinder;

public abstract class Hilt_MatchHostActivity extends BaseActivity implements ComponentHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MatchHostActivity() {
        // Registered in the constructor so the listener is in place before the activity first
        // receives a context, which is when such listeners run.
        addOnContextAvailableListener(new HiltInjectListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // volatile field plus a second check under the lock keep creation single.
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

package com.sylabex.ofo.business.timeline;

import androidx.lifecycle.o0;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;

import m8.l_2;

/**
 * The listener is registered in the constructor so it is in place before the context first becomes
 * available. Each activity passes its own number.
 */
public abstract class Hilt_UserDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements g7.b_2 {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_UserDetailActivity() {
        addOnContextAvailableListener(new HiltInjectListener(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field ensures only one manager is created, even
        // under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final o0 getDefaultViewModelProviderFactory() {
        return l_2.C(this, super.getDefaultViewModelProviderFactory());
    }
}

package com.sylabex.ofo.business.home.authentication;

import androidx.lifecycle.o0;

import com.sylabex.compat.BaseCompatActivity;

/** Hilt-generated base class for AuthenticationActivityActivity, bridges BaseCompatActivity with Hilt's generated component. */
public abstract class Hilt_AuthenticationActivityActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements g7.b_2 {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AuthenticationActivityActivity() {
    // Injection starts when a context becomes available. The injected flag turns later
    // notifications into no-ops.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. componentManager is volatile, so other threads see the instance
    // built inside the lock, and only one is ever created.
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
  public final o0 getDefaultViewModelProviderFactory() {
    return m8.l_2.C(this, super.getDefaultViewModelProviderFactory());
  }

  private void inject() {
    if (!injected) {
      injected = true;
      generatedComponent();
    }
  }
}

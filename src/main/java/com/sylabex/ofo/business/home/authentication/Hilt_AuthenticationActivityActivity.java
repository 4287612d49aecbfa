/*
 * Supplies an activity base that lazily creates one ActivityComponentManager under a per-instance
 * lock and returns its component. It also wraps the default ViewModel factory for Hilt and calls
 * for the component once a context becomes available.
 */
package com.sylabex.ofo.business.home.authentication;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt-generated base class for AuthenticationActivityActivity, bridges BaseCompatActivity with Hilt's generated component. */
public abstract class Hilt_AuthenticationActivityActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_AuthenticationActivityActivity() {
    // Registered in the constructor so inject runs as soon as a context becomes available, without
    // subclasses having to call it.
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  public final Object generatedComponent() {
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void inject() {
    if (!injected) {
      injected = true;
      // The result is discarded: the call exists to run generatedComponent once, and injected
      // keeps it to a single call.
      generatedComponent();
    }
  }
}

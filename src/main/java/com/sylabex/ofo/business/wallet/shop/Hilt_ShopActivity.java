/*
 * Base shop activity that lazily creates one activity component and arranges for the injection
 * step to run once the activity's context becomes available.
 */
package com.sylabex.ofo.business.wallet.shop;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShopActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ShopActivity() {
    // This cast makes construction throw ClassCastException unless the concrete class is
    // ShopActivity.
    addOnContextAvailableListener(new ShopActivityContextListener((ShopActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // Checked both outside and inside the lock, so the manager is created once even when calls run
    // concurrently.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's factory as the fallback for view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

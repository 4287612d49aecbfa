/*
 * Abstract activity base that supplies a lazily built Hilt activity component and Hilt's view
 * model factory, with injection triggered once a context exists.
 */
package com.valdator.app.ad.ui;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PartyDailyRewardedAdActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that sees a non-null value in the unlocked first check also sees the
   * fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_PartyDailyRewardedAdActivity() {
    // Injection waits for the context-available callback, which fires before onCreate; this base
    // passes 2 to ActivityInjectCallback.
    addOnContextAvailableListener(new ActivityInjectCallback(this, 2));
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking.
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
    // Wraps the superclass factory with Hilt's activity factory so view models can be created
    // through the generated component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

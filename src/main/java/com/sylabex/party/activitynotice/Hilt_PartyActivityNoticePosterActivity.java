/*
 * Gives PartyActivityNoticePosterActivity a lazily built dependency component and a view model
 * factory that wraps the activity's default one. Injection is not done here: the constructor
 * registers a PosterActivityContextListener, which runs once a context is available and uses the
 * injected flag and generatedComponent below.
 */
package com.sylabex.party.activitynotice;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PartyActivityNoticePosterActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_PartyActivityNoticePosterActivity() {
    addOnContextAvailableListener(new PosterActivityContextListener((PartyActivityNoticePosterActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked against a volatile field so that racing threads create only one manager.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

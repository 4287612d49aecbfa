/*
 * Gives the PartyANShareDialog fragment a lazily built dependency component and a context wrapper
 * bound to it. The wrapper is made on the first attach or context request, and it also backs every
 * layout inflater, so views inflated here resolve against the same component. View models come
 * from a factory that wraps the fragment's default one. Both attach overloads share one injected
 * flag, so the injection block runs once per instance.
 */
package com.sylabex.party.activitynotice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPartyANShareDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * Volatile so that a thread reading it outside the lock sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so that racing threads still create only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null here when there is no base context and the flag is false. With the flag true, a
    // detached fragment still returns its earlier wrapper: super.getContext() null and flag true
    // gives the stored componentContext.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Either attach overload may run first; this flag keeps the block to a single pass.
    if (!injected) {
      injected = true;
      ANShareDialogComponent component = (ANShareDialogComponent)generatedComponent();
      PartyANShareDialog dialog = (PartyANShareDialog)this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag from the base context present at
    // that moment; later calls keep both.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // The wrapper is read before initialization, so a first attach passes, and re-attaching to a
    // different activity (say A, then B) fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ANShareDialogComponent component = (ANShareDialogComponent)generatedComponent();
      PartyANShareDialog dialog = (PartyANShareDialog)this;
    }
  }
}

/*
 * Binds a dialog fragment to a Hilt component. A single h_2 instance is created lazily under a
 * per-instance lock, and a single Context wrapper is created on attach. getContext and the cloned
 * layout inflater both use that wrapper. Either onAttach overload builds the wrapper, then runs a
 * once-only step that casts the component to AuthDialogComponent and the fragment to
 * AuthConstants.
 */
package com.sylabex.ofo.business.home.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/** Hilt-generated base class for AuthConstants, bridges BaseDialogFragment with Hilt's generated component. */
public abstract class HiltInjectedPreferenceFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  public dagger.hilt.android.internal.managers.j_2 componentContext;

  public boolean hasBaseContext;

  /**
   * Volatile makes the reference assigned under componentLock visible to the unlocked first check
   * in generatedComponent.
   */
  public volatile dagger.hilt.android.internal.managers.h_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the casts so that a repeated or second-overload attach does not run them again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.h_2(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // When the host context is null, this yields null unless hasBaseContext, fixed from the fix
    // flag when the wrapper was first built, is true.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts are left.
      AuthDialogComponent component = (AuthDialogComponent) generatedComponent();
      AuthConstants target = (AuthConstants) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper built from the base inflater and this fragment, so inflated views
    // receive that Context.
    return baseInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(baseInflater, this));
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    dagger.hilt.android.internal.managers.j_2 wrapper = componentContext;
    // componentContext is read before ensureComponentContext runs, so a first attach passes and a
    // later attach to another activity fails the check.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.h_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      // The injector declares no members, so only the casts are left.
      AuthDialogComponent component = (AuthDialogComponent) generatedComponent();
      AuthConstants target = (AuthConstants) this;
      component.getClass();
    }
  }
}

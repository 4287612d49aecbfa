/*
 * Dagger Hilt base for a view-binding fragment that the attach code treats as a
 * CategoryFilterFragment. The component manager is created lazily under a lock, and the host
 * context is wrapped once by initContext. That wrapper is what getContext returns and what the
 * layout inflater is cloned into. The entry-point step in onAttach runs at most once per instance,
 * whichever overload arrives first.
 */
package com.sylabex.ofo.business.home.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatFragment;

import AppRouter.ViewFinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CategoryFilterFragment<VB extends ViewBinding> extends BaseCompatFragment<VB> implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean injectedFlag;

  public volatile FragmentComponentManager component;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once the manager exists, and the check inside the lock
    // stops two threads from each building one.
    if (this.component == null)
      synchronized (this.componentLock) {
        if (this.component == null)
          this.component = new FragmentComponentManager(this);
      }
    return this.component.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null comes back after detach only when injectedFlag is false; when it is true, the wrapper
    // from the first attach is returned even though the base context is gone.
    if (super.getContext() == null && !this.injectedFlag)
      return null;
    initContext();
    return this.componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewFinder.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; the casts only check the types.
      CategoryFilterEntryPoint entryPoint = (CategoryFilterEntryPoint)generatedComponent();
      CategoryFilterFragment fragment = (CategoryFilterFragment)this;
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle) {
    LayoutInflater layoutInflater1 = super.onGetLayoutInflater(paramBundle);
    // Clones the inflater into a Hilt context wrapper, so views inflated for this fragment get
    // that wrapper as their context.
    return layoutInflater1.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater1, this));
  }

  public final void initContext() {
    if (this.componentContext == null) {
      this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether FragmentGetContextFix is disabled for this context; getContext reads it
      // after detach.
      this.injectedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity paramActivity) {
    super.onAttach(paramActivity);
    // Fails with IllegalStateException if a wrapper already exists for a different activity, since
    // the wrapper is never replaced.
    Preconditions.checkState((this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == paramActivity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    if (!this.injected) {
      this.injected = true;
      CategoryFilterEntryPoint entryPoint = (CategoryFilterEntryPoint)generatedComponent();
      CategoryFilterFragment fragment = (CategoryFilterFragment)this;
      entryPoint.getClass();
    }
  }
}

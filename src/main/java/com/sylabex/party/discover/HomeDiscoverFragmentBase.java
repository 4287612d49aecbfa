/*
 * Gives the discover fragment a component built on first use and one wrapped context, shared by
 * getContext, the layout inflater and both attach paths. injectIfNeeded creates that wrapper once
 * and keeps it. Each onAttach overload then performs the HomeDiscoverComponent lookup, which the
 * injected flag keeps to a single run. onAttach(Activity) also rejects re-attaching to an activity
 * other than the one the wrapper was built for.
 */
package com.sylabex.party.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;

import approuter.ViewFinder;
import checks.Checks;
import component.ComponentHolder;
import flags.FragmentViewModels;

public abstract class HomeDiscoverFragmentBase extends BaseFragment2 implements ComponentHolder {
   public dagger.hilt.android.internal.managers.j_2 hiltContext;
   public boolean contextAttached;
   public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // The inner null test under componentLock stops two racing threads from each building
            // a manager; the volatile field publishes the one that wins.
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.h_2(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Null only while no base context exists and the stored flag is false; a true flag keeps the
      // first wrapper returned even after detach.
      if (super.getContext() == null && !this.contextAttached) {
         return null;
      } else {
         this.injectIfNeeded();
         return this.hiltContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewFinder.factoryFor(
         this, super.getDefaultViewModelProviderFactory()
      );
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         // The component has nothing to inject here; only its presence is checked.
         ((HomeDiscoverComponent)this.generatedComponent()).getClass();
         HomeDiscoverFragment fragment = (HomeDiscoverFragment)this;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the returned inflater get a j_2 built from the inflater and this
      // fragment as their context, not the base one.
      return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
   }

   // Wraps the base context once so lookups go through the fragment's component.
   public final void injectIfNeeded() {
      if (this.hiltContext == null) {
         // This must call super.getContext(), since the override of getContext() calls back into
         // this method.
         Context context = super.getContext();
         this.hiltContext = new dagger.hilt.android.internal.managers.j_2(context, this);
         this.contextAttached = FragmentViewModels.isContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      dagger.hilt.android.internal.managers.j_2 contextWrapper = this.hiltContext;
      boolean sameActivity;
      // A missing wrapper passes the check; an existing one passes only if h_2.b of it is the same
      // activity.
      if (contextWrapper != null && dagger.hilt.android.internal.managers.h_2.b(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Checks.checkState(
         sameActivity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.injectIfNeeded();
      if (!this.injected) {
         this.injected = true;
         ((HomeDiscoverComponent)this.generatedComponent()).getClass();
         HomeDiscoverFragment fragment = (HomeDiscoverFragment)this;
      }
   }
}

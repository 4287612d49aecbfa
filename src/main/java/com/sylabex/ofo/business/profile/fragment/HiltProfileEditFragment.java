/*
 * Gives a profile-edit fragment a Hilt component, a wrapped context, a wrapped inflater and a Hilt
 * view-model factory. The component manager is built lazily under a lock. Each onAttach overload
 * builds the context wrapper once and then runs a block guarded by injected. Because both
 * overloads share that flag and the wrapper, the block runs at most once, whichever overload the
 * framework calls. getContext and onGetLayoutInflater then hand out wrappers in place of the raw
 * context and inflater.
 */
package com.sylabex.ofo.business.profile.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltProfileEditFragment extends com.sylabex.compat.BaseFragment2 implements GeneratedComponentManager<Object> {
   public dagger.hilt.android.internal.managers.j_2 contextWrapper;
   /**
    * Holds the FragmentGetContextFix flag, read once when the wrapper is first built; while it is
    * true, getContext keeps returning the wrapper even after the base context is gone.
    */
   public boolean isContextReady;
   public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile read lets later calls skip the lock, and the second
      // check inside stops two racing threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new dagger.hilt.android.internal.managers.h_2(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no base context and the flag is false; otherwise it builds
      // the wrapper if needed and returns it instead of the raw context.
      if (super.getContext() == null && !this.isContextReady) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         // The component and the fragment are only type-checked; no members are injected.
         ProfileEditFragmentInjector injector = (ProfileEditFragmentInjector) this.generatedComponent();
         ProfileEditFragment fragment = (ProfileEditFragment) this;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
   }

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
         this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      dagger.hilt.android.internal.managers.j_2 wrapper = this.contextWrapper;
      // Passes when no wrapper exists yet or when h_2.b of the existing wrapper is this same
      // activity; attaching to a different activity fails here, before the old wrapper could be
      // reused.
      Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.h_2.b(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         // The component and the fragment are only type-checked; no members are injected.
         ProfileEditFragmentInjector injector = (ProfileEditFragmentInjector) this.generatedComponent();
         ProfileEditFragment fragment = (ProfileEditFragment) this;
      }
   }
}

/*
 * Hilt-style base for HomeFragment that gives the fragment a component manager and a wrapped
 * context. The first attach builds a FragmentContextWrapper around the host context; getContext
 * then returns it, and onGetLayoutInflater uses it for inflation. generatedComponent lazily builds
 * one FragmentComponentManager under a lock. Both onAttach overloads run the same one-time step,
 * guarded by componentInjected, and the Activity overload also rejects reattaching to a different
 * activity.
 */
package com.sylabex.ofo.business.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import injection.GeneratedComponentManager;
import checks.Preconditions;
import common.AppRouter;
import fragments.FragmentViewModels;

public abstract class HomeFragmentBase extends BaseFragment2 implements GeneratedComponentManager {
    /**
     * Set on the first attach; later attaches return early.
     */
    public boolean componentInjected;

    public HomeFragmentBase() {
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock make sure only one manager is
        // built even when threads race here.
        if (this.componentImpl == null) {
            synchronized (this.componentLock) {
                if (this.componentImpl == null) {
                    this.componentImpl = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentImpl.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null; after detach it keeps returning the wrapper from attach
        // if injected was set true.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppRouter.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentManager componentImpl;
    public final Object componentLock;

    @Override
    public final void onAttach(Context context) {
        // When the host has an activity, this super call runs onAttach(Activity), which sets
        // componentInjected first, so the check below then returns early.
        super.onAttach(context);
        ensureComponentManager();
        if (componentInjected) {
            return;
        }
        componentInjected = true;
        // Nothing to inject; the casts only verify the component and fragment types.
        HomeFragmentComponent component = (HomeFragmentComponent) generatedComponent();
        HomeFragment fragment = (HomeFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into the wrapper context makes the views this fragment inflates see the Hilt
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public FragmentContextWrapper componentManager;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to another activity fails this check.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        // Nothing to inject; the casts only verify the component and fragment types.
        HomeFragmentComponent component = (HomeFragmentComponent) generatedComponent();
        HomeFragment fragment = (HomeFragment) this;
    }
}

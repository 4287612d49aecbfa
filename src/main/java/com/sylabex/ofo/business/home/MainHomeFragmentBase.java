/*
 * Base for MainHomeFragment that wires the Hilt fragment component. generatedComponent builds a
 * single FragmentComponentManager lazily, and the first attach wraps the host context in a
 * FragmentContextWrapper. getContext returns that wrapper, and the layout inflater is cloned into
 * it. A one-time step guarded by componentInjected runs in whichever onAttach overload comes
 * first. Unlike the other overrides, onAttach(Context) is not final, and a subclass override that
 * skips super would skip this setup.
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

public abstract class MainHomeFragmentBase extends BaseFragment2 implements GeneratedComponentManager {
    public boolean componentInjected;

    public MainHomeFragmentBase() {
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The null check is repeated inside the lock so that two racing callers still create only
        // one manager; the field is volatile for the same reason.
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
        // Returns null until attached, unless injected is already true, in which case the wrapper
        // built on attach is returned.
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
    public void onAttach(Context context) {
        // With an activity host, this super call runs onAttach(Activity) first, which does the
        // one-time step and leaves the check below to return.
        super.onAttach(context);
        ensureComponentManager();
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        // Nothing to inject; the casts only verify the component and fragment types.
        MainHomeFragmentComponent component = (MainHomeFragmentComponent) generatedComponent();
        MainHomeFragment fragment = (MainHomeFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public FragmentContextWrapper componentManager;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records FragmentViewModels.isGetContextFixDisabled for the base context; getContext
            // reads it to decide whether to return null when detached.
            this.injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach or when reattached to the same activity; any other activity fails
        // the check.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.componentInjected) {
            return;
        }
        this.componentInjected = true;
        // Nothing to inject; the casts only verify the component and fragment types.
        MainHomeFragmentComponent component = (MainHomeFragmentComponent) generatedComponent();
        MainHomeFragment fragment = (MainHomeFragment) this;
    }
}

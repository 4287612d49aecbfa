/*
 * Abstract fragment base over BaseFragment2 that attaches a Hilt component. The first onAttach
 * wraps the host context once in a FragmentContextWrapper via initComponentContext and performs
 * one component lookup guarded by injected. getContext and onGetLayoutInflater then hand out that
 * wrapper, and generatedComponent lazily creates a single FragmentComponentManager under
 * componentLock.
 */
package com.sylabex.ofo.business.wallet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CoinsFragment extends BaseFragment2 implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured with the wrapper in initComponentContext; when true, getContext returns the stored
     * wrapper even after the fragment's context is gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context and with the flag false, such as before the first attach, null is
        // returned instead of building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Must precede initComponentContext, which reads super.getContext() and needs the context
        // this call attaches.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // The entry point declares no members, so nothing is injected here.
            CoinsFragmentComponent component = (CoinsFragmentComponent) generatedComponent();
            CoinsFragment fragment = (CoinsFragment) this;
            // Dereferencing a null component throws NullPointerException here; each cast above
            // throws ClassCastException on an unexpected type.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context wrapper bound to this fragment instead
        // of the plain inflater context.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = contextWrapper;
        // Checked against any wrapper from an earlier attach before it could be created: the same
        // activity passes, and a different activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // When BaseFragment2 passes through to Fragment.onAttach(Context), that method calls
        // onAttach(Activity) for an activity host, so this flag stops a second lookup.
        if (!injected) {
            injected = true;
            CoinsFragmentComponent component = (CoinsFragmentComponent) generatedComponent();
            CoinsFragment fragment = (CoinsFragment) this;
            component.getClass();
        }
    }
}

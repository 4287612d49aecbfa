/*
 * Hilt injection base for a fragment built on BaseFragment2. It lazily creates a single component
 * manager and wraps the base context and layout inflater in j_2 objects tied to this fragment. It
 * then injects once. The two onAttach overloads share initContextWrapper and one injected-guarded
 * block, so a second attach repeats neither.
 */
package com.sylabex.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sylabex.compat.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PartyHomeFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
    public boolean disableGetContextFix;
    public dagger.hilt.android.internal.managers.j_2 componentContext = null;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unsynchronised check in generatedComponent reads a fully initialised
     * manager; it is assigned only once, under componentLock.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 generatedComponentManager = null;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                // The null check repeats inside the lock, so two racing callers end up sharing one
                // manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null. With the flag false this yields null; with it
        // true the previously built componentContext comes back.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PartyListenerBase injector = (PartyListenerBase) generatedComponent();
            PartyHomeFragment fragment = (PartyHomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call creates a new j_2 from the superclass inflater and this fragment, and the
        // cloned inflater inflates with it as its context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // A missing wrapper means a first attach, which passes. Otherwise h_2.b of the wrapper
        // must be this same activity instance, else checkState throws the retained-fragment error.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.h_2.b(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PartyListenerBase injector = (PartyListenerBase) generatedComponent();
            PartyHomeFragment fragment = (PartyHomeFragment) this;
            injector.getClass();
        }
    }
}

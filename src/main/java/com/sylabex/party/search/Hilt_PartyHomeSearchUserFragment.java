/*
 * Base for a fragment that joins Hilt injection. generatedComponent creates a single
 * FragmentComponentManager lazily. initializeComponentContext wraps the host context once in a
 * FragmentContextWrapper, and getContext and onGetLayoutInflater hand that wrapper out rather than
 * the plain context. Each onAttach overload builds the wrapper and sets injected, so the second
 * call finds both done. The ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.sylabex.party.search;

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

public abstract class Hilt_PartyHomeSearchUserFragment extends BaseFragment2 implements GeneratedComponentManager<Object> {
    /**
     * Built on first attach or getContext and never reset, so it survives a detach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * volatile so the check outside the lock in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Computed from the host context when the wrapper is made; getContext uses it after the
     * fragment loses its context.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked under the lock so racing threads create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach super.getContext() is null. If this flag is false, null comes back; if
        // true, the wrapper saved by the earlier attach is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // In androidx, super.onAttach(Context) calls onAttach(Activity) when hosted by an
        // activity, so the state check there happens before this line.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component declares nothing to inject; the casts only check the types.
            PartyHomeSearchUserFragmentComponent component = (PartyHomeSearchUserFragmentComponent) generatedComponent();
            PartyHomeSearchUserFragment fragment = (PartyHomeSearchUserFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater in the wrapper gives views inflated for this fragment the wrapped
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet. On a later attach, the wrapper's activity must equal
        // this one or checkState throws IllegalStateException, as the saved wrapper cannot switch
        // activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            PartyHomeSearchUserFragmentComponent component = (PartyHomeSearchUserFragmentComponent) generatedComponent();
            PartyHomeSearchUserFragment fragment = (PartyHomeSearchUserFragment) this;
        }
    }
}

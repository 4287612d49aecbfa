/*
 * Abstract Hilt base for PartyUserDetailRelationshipFragment. It holds a lazily made
 * FragmentComponentManager and a FragmentContextWrapper around the host context. Both onAttach
 * overloads set up the wrapper first and then, a single time per instance, fetch the component as
 * a PartyFeature. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all hand
 * out values built from this wrapper, the component or ViewFinder.
 */
package com.sylabex.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mbridge.msdk.foundation.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hiltcomponents.GeneratedComponentManager;
import hiltfragments.FragmentViewModels;
import hiltviewmodels.ViewFinder;
import preconditions.Preconditions;

public abstract class HiltPartyUserDetailRelationshipFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built lazily by generatedComponent; volatile so the null check made without the lock sees a
     * completely built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Copied from FragmentViewModels.isGetContextFixDisabled at wrapper creation; when true,
     * getContext keeps handing back the wrapper after the superclass context has gone null.
     */
    public boolean hasComponentContext;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Checked and set in both onAttach overloads so the component lookup happens only on the first
     * attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock: only the thread that still sees null inside the
        // lock creates the manager.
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
        // The only null result is when the superclass context is null and the flag is false;
        // otherwise the wrapper is ensured and returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Guarded by the null check, so only the first call builds the wrapper and reads the flag;
        // later calls do nothing.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PartyFeature component = (PartyFeature) generatedComponent();
            PartyUserDetailRelationshipFragment fragment = (PartyUserDetailRelationshipFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Clones the superclass inflater onto a wrapper derived from it, so views this fragment
        // inflates see the wrapped context.
        return cloneInContext.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // With no wrapper yet the check always passes; afterwards an attach to an activity other
        // than the wrapper's own throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PartyFeature component = (PartyFeature) generatedComponent();
            PartyUserDetailRelationshipFragment fragment = (PartyUserDetailRelationshipFragment) this;
            component.getClass();
        }
    }
}

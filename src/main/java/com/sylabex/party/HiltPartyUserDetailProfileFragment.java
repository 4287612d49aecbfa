/*
 * Abstract Hilt base for PartyUserDetailProfileFragment. It creates its FragmentComponentManager
 * on demand and wraps the host context in a FragmentContextWrapper. Either onAttach overload
 * builds that wrapper and, on the first attach only, obtains the component cast to PartyRouter.
 * getContext, onGetLayoutInflater and the view model factory all go through the wrapper, the
 * component or ViewFinder, not the bare superclass values.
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

public abstract class HiltPartyUserDetailProfileFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Lazily assigned inside generatedComponent; volatile so readers outside the lock see a
     * completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set from FragmentViewModels.isGetContextFixDisabled when the wrapper is first made; if true,
     * getContext returns the wrapper even once the superclass context is null.
     */
    public boolean hasComponentContext;
    /**
     * One-shot guard shared by both onAttach overloads, so the component is fetched only once per
     * instance.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // The repeated null test inside the synchronized block keeps concurrent callers from
        // building two managers.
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
        // Gives null only if the superclass has no context and the flag is false; in every other
        // case the wrapper is created when missing and returned.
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
        // Runs its body only while the wrapper is null, so later calls keep the first wrapper and
        // flag.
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
            PartyRouter component = (PartyRouter) generatedComponent();
            PartyUserDetailProfileFragment fragment = (PartyUserDetailProfileFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper made from the superclass inflater, so inflated
        // views receive the wrapped context.
        return cloneInContext.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Passes trivially on the first attach since no wrapper exists yet; a reattach whose
        // activity differs from the wrapper's activity fails the check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PartyRouter component = (PartyRouter) generatedComponent();
            PartyUserDetailProfileFragment fragment = (PartyUserDetailProfileFragment) this;
            component.getClass();
        }
    }
}

/*
 * Supplies Hilt wiring for the candidate-choosing bottom sheet. Its single
 * FragmentComponentManager is created on first request. A FragmentContextWrapper built from the
 * host context on first attach becomes what getContext returns and what the layout inflater is
 * cloned into, and the view-model factory is Hilt's fragment factory over the superclass one. Each
 * onAttach overload wraps the context, then on the first attach fetches the component and casts
 * itself to PartyVoteChooseCandidates.
 */
package com.sylabex.party.vote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PartyVoteChooseCandidatesBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the lock-free first check in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean hasCheckedContext;
    /**
     * Lock object guarding manager creation only.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock: if another thread won the race, its manager is kept.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports null unless hasCheckedContext is true, in which case the
        // cached wrapper is still returned.
        if (super.getContext() == null && !hasCheckedContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContext() {
        if (componentContext == null) {
            // Skipped once a wrapper exists, so the first host context seen is the one wrapped.
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasCheckedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Injection runs only once per instance.
        if (!injected) {
            injected = true;
            ChooseCandidatesComponent component = (ChooseCandidatesComponent) generatedComponent();
            // Casting fails with ClassCastException when the runtime class is not
            // PartyVoteChooseCandidates.
            PartyVoteChooseCandidates candidates = (PartyVoteChooseCandidates) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A first attach passes because the wrapper is null; a later one must come from the same
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ChooseCandidatesComponent component = (ChooseCandidatesComponent) generatedComponent();
            PartyVoteChooseCandidates candidates = (PartyVoteChooseCandidates) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

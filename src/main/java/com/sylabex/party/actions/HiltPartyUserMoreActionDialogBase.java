/*
 * Joins a bottom-sheet dialog to Dagger Hilt by creating its fragment component manager lazily and
 * building a context wrapper once, on first attach or first getContext. That wrapper, not the host
 * context, is what getContext returns and what the layout inflater is cloned with. Both attach
 * overloads share the injected flag, so the component casts happen at most once.
 */
package com.sylabex.party.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import fragments.FragmentViewModels;
import hilt.GeneratedComponentManager;
import router.ViewFinder;

public abstract class HiltPartyUserMoreActionDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Written only in initComponentManager, alongside the wrapper, from FragmentViewModels applied
     * to the base context.
     */
    public boolean hiltAvailable;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after the first build; the locked recheck keeps two
        // threads from each constructing a manager.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With a null base context and a false flag this returns null; otherwise it returns the
        // wrapper, building it first if needed.
        if (super.getContext() == null && !hiltAvailable) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException unless the component implements PartyEventMarker
            // and this instance is a PartyUserMoreActionDialog.
            PartyEventMarker partyEventMarker = (PartyEventMarker) generatedComponent();
            PartyUserMoreActionDialog partyUserMoreActionDialog = (PartyUserMoreActionDialog) this;
            partyEventMarker.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Guarded by the null check, so the wrapper and the flag keep the values from the
            // first call.
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltAvailable = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentManager;
        // Rejects an attach to an activity other than the wrapper's own; the first attach passes
        // because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            PartyEventMarker partyEventMarker = (PartyEventMarker) generatedComponent();
            PartyUserMoreActionDialog partyUserMoreActionDialog = (PartyUserMoreActionDialog) this;
            partyEventMarker.getClass();
        }
    }
}

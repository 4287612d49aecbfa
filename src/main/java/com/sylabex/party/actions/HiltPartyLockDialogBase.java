/*
 * Connects a dialog fragment to Dagger Hilt. A component manager is built once, on demand. A
 * context wrapper is built on the first attach or getContext call and replaces the plain context
 * both in getContext and in the layout inflater. Both attach overloads share one injected flag, so
 * the component casts run at most once per instance.
 */
package com.sylabex.party.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;
import com.sylabex.compat.BaseDialogFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import fragments.FragmentViewModels;
import hilt.GeneratedComponentManager;
import router.ViewFinder;

public abstract class HiltPartyLockDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Set only together with the wrapper, from FragmentViewModels applied to the base context;
     * getContext reads it.
     */
    public boolean hiltAvailable;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field: the outer test skips the lock once a
        // manager exists, and the inner test stops racing callers from building two.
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
        // Returns null only when the base context is missing and the flag is false; a true flag
        // means a wrapper already exists, and that wrapper is returned.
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
            // Both casts throw ClassCastException unless the component implements
            // PartyActionMarker and this instance is a PartyLockDialog.
            PartyActionMarker partyActionMarker = (PartyActionMarker) generatedComponent();
            PartyLockDialog partyLockDialog = (PartyLockDialog) this;
            partyActionMarker.getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltAvailable = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentManager;
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity, so
        // reattaching to another activity fails before the old wrapper is reused.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            PartyActionMarker partyActionMarker = (PartyActionMarker) generatedComponent();
            PartyLockDialog partyLockDialog = (PartyLockDialog) this;
            partyActionMarker.getClass();
        }
    }
}

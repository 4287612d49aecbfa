/*
 * Adds component management to a bottom sheet dialog. The component manager is built once behind a
 * lock, and the host context is wrapped in a j_2 the first time it is needed. ViewModel creation
 * goes through DefaultViewModelFactories. Attach runs initContext and then a single injection step
 * that casts the component to PurchaseDialogComponent and this object to PartyMatchPurchaseDialog.
 * getContext, generatedComponent and the inflater hook can each be called before or after attach
 * and build what they need on first use.
 */
package com.sylabex.party.matching;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPartyMatchPurchaseDialog extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public j_2 contextWrapper;
    public boolean contextChecked;
    /**
     * Starts null and is assigned at most once, inside generatedComponent; volatile makes that
     * assignment visible to later unlocked reads.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so that racing first callers share one manager instead
                // of each building its own.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and a false flag, the caller gets null rather than a wrapper around
        // a null context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Whichever onAttach overload runs first sets this flag, so the other overload skips the
        // casts instead of repeating them.
        if (!injected) {
            injected = true;
            // The component interface is empty, so only the type checks and a null check remain.
            PurchaseDialogComponent component = (PurchaseDialogComponent) generatedComponent();
            PartyMatchPurchaseDialog dialog = (PartyMatchPurchaseDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh j_2 around the superclass inflater, so views inflated for this
        // dialog get that wrapper as their context instead of the host's.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || h_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            PurchaseDialogComponent component = (PurchaseDialogComponent) generatedComponent();
            PartyMatchPurchaseDialog dialog = (PartyMatchPurchaseDialog) this;
            component.getClass();
        }
    }
}

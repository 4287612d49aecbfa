/*
 * Extends a bottom sheet dialog with a double-checked lazy component manager, a j_2 wrapper for
 * its context and inflater, and ViewModel creation through DefaultViewModelFactories. Both attach
 * overloads first ensure the context wrapper exists. They then run, once per instance, a step that
 * casts the component to MatchingDialogComponent and this object to PartyMatchingDialog. The
 * activity overload also insists that a repeat attach comes from the same activity.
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

public abstract class HiltPartyMatchingDialog extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public j_2 contextWrapper;
    public boolean contextChecked;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-published
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The inner check under componentLock means concurrent first calls produce only
                // one manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Only the stored flag decides whether a missing host context yields null or the existing
        // wrapper.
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
        // Guards the casts below so they run once per instance, even though attach can reach both
        // overloads.
        if (!injected) {
            injected = true;
            // The component interface is empty, so only the type checks and a null check remain.
            MatchingDialogComponent component = (MatchingDialogComponent) generatedComponent();
            PartyMatchingDialog dialog = (PartyMatchingDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new j_2 is made on every call from the inflater and this dialog, so inflated views see
        // that wrapper as their context.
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
            MatchingDialogComponent component = (MatchingDialogComponent) generatedComponent();
            PartyMatchingDialog dialog = (PartyMatchingDialog) this;
            component.getClass();
        }
    }
}

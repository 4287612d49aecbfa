/*
 * Supplies a bottom sheet dialog with a lazily created component manager, a j_2 wrapper around its
 * host context and a j_2-based layout inflater. It also hands ViewModel creation to
 * DefaultViewModelFactories. On attach, initContext fixes the wrapper and its flag. A guarded
 * one-time step then casts the component to SearchPreferenceDialogComponent and this object to
 * PartyMatchSearchPreferenceDialog. The activity overload also checks that a reattach comes from
 * the same activity before doing anything else.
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

public abstract class HiltPartyMatchSearchPreferenceDialog extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public j_2 contextWrapper;
    public boolean contextChecked;
    /**
     * Read without the lock on every call after the first, so it is volatile and only ever written
     * inside the synchronized block.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Without this inner check, two threads that passed the outer check together would
                // each create a manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. If the stored flag is false this returns null;
        // if it is true, the wrapper built earlier is returned unchanged.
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
        if (!injected) {
            injected = true;
            // The component interface is empty, so only the type checks and a null check remain.
            SearchPreferenceDialogComponent component = (SearchPreferenceDialogComponent) generatedComponent();
            PartyMatchSearchPreferenceDialog dialog = (PartyMatchSearchPreferenceDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.getContext(), this);
            // Stores the library flag for the host context when the wrapper is first made;
            // getContext reads it later, once the host context may have gone null.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.contextWrapper;
        // A first attach has no wrapper and always passes. A later attach passes only if h_2.b of
        // the existing wrapper is this very activity; otherwise checkState throws.
        Preconditions.checkState(contextWrapper == null || h_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            SearchPreferenceDialogComponent component = (SearchPreferenceDialogComponent) generatedComponent();
            PartyMatchSearchPreferenceDialog dialog = (PartyMatchSearchPreferenceDialog) this;
            component.getClass();
        }
    }
}

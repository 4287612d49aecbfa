/*
 * Carries the Hilt setup for the EditCountryDialog bottom sheet: the component manager is created
 * lazily under a lock, a j_2 context is created on attach and served by getContext, and inflated
 * views get a j_2 through a cloned inflater. Both onAttach overloads share the injected flag, so
 * the cast to DialogComponentMarker is performed only once.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import approuter.ViewFinder;
import viewmodels.FragmentViewModels;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EditCountryDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Unlocked check first; the volatile field and the second check under componentLock keep
        // exactly one manager per instance.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment whose contextReady is false reports no context; with contextReady
        // true it keeps returning the j_2 made at first attach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // ensureComponentManager runs on every attach but builds the j_2 only when none exists
        // yet.
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Reached once per instance; the flag set just above makes later onAttach calls return
        // early.
        DialogComponentMarker dialogComponentMarker = (DialogComponentMarker) generatedComponent();
        EditCountryDialog editCountryDialog = (EditCountryDialog) this;
        dialogComponentMarker.getClass();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The j_2 is built from the superclass inflater and this fragment; the clone, not the
        // original, is what inflates this dialog's views.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.contextReady = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The existing j_2, if any, is checked before a new one could be created: re-attaching to
        // a different activity throws IllegalStateException from checkState, and a first attach
        // passes on null.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DialogComponentMarker dialogComponentMarker = (DialogComponentMarker) generatedComponent();
        EditCountryDialog editCountryDialog = (EditCountryDialog) this;
        dialogComponentMarker.getClass();
    }
}

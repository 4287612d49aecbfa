/*
 * Provides Hilt plumbing for BlindGiftRewardDialog on top of BaseDialogFragment: it creates one
 * FragmentComponentManager on demand, builds a j_2 context at attach that getContext then hands
 * out, and inflates through a clone carrying a j_2. The single cast of the component to
 * PartyDialogMarker is guarded by the injected flag so it happens once.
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
import com.sylabex.compat.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BlindGiftRewardDialogBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Fast path without locking once component is set; the inner null test ensures concurrent
        // first calls build a single manager.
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
        // When the fragment has no host and contextReady is false this returns null; otherwise
        // ensureComponentManager guarantees a j_2 to return.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment view models come from the factory ViewFinder returns given this fragment and
        // the superclass default.
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Casting throws ClassCastException if the generated component does not implement
        // PartyDialogMarker.
        PartyDialogMarker partyDialogMarker = (PartyDialogMarker) generatedComponent();
        BlindGiftRewardDialog blindGiftRewardDialog = (BlindGiftRewardDialog) this;
        partyDialogMarker.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives views a j_2, built from the original inflater and
        // this fragment, as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            // contextReady comes from FragmentViewModels.isGetContextFixDisabled for the first
            // attach context and does not change afterward.
            this.contextReady = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must be read before ensureComponentManager creates a j_2, otherwise the check would
        // always see a fresh one; a different activity makes checkState throw
        // IllegalStateException.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PartyDialogMarker partyDialogMarker = (PartyDialogMarker) generatedComponent();
        BlindGiftRewardDialog blindGiftRewardDialog = (BlindGiftRewardDialog) this;
        partyDialogMarker.getClass();
    }
}

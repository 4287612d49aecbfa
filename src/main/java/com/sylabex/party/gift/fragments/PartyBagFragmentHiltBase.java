/*
 * Adds Hilt component management to BaseGiftListFragment for the bag tab, whose getTabName falls
 * through to "bag". generatedComponent lazily creates componentManager, and ensureComponentContext
 * wraps the fragment's context once. getContext, onGetLayoutInflater and the default ViewModel
 * factory all use that wrapped context. The first call to either onAttach overload fetches the
 * component as PartyGiftFragmentEntryB and requires the instance to be a PartyBagChildFragment.
 */
package com.sylabex.party.gift.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PartyBagFragmentHiltBase extends BaseGiftListFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context by ensureComponentContext and returned by getContext from
     * then on; it is not rebuilt on a later attach.
     */
    public j_2 componentContext;
    public boolean contextDisabled;
    /**
     * volatile lets the unlocked check in generatedComponent see the manager only once it is fully
     * built.
     */
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock after creation. The inner check stops two threads that
        // both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.getContext(), this);
            this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the flag not disabled gives null. With the fix disabled, the earlier
        // componentContext is returned even after detaching.
        if (super.getContext() == null && !this.contextDisabled) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 j_2Var = this.componentContext;
        // Passes on first attach, while componentContext is null. A later attach throws
        // IllegalStateException unless h_2.b of the kept context is this same activity.
        Preconditions.checkState(j_2Var == null || h_2.b(j_2Var) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            PartyGiftFragmentEntryB injector = (PartyGiftFragmentEntryB) generatedComponent();
            PartyBagChildFragment partyBagChildFragment = (PartyBagChildFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            PartyGiftFragmentEntryB injector = (PartyGiftFragmentEntryB) generatedComponent();
            PartyBagChildFragment partyBagChildFragment = (PartyBagChildFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
}

/*
 * Connects another bottom-sheet dialog to Dagger Hilt in the same way. Attaching builds a cached
 * FragmentContextWrapper around the host context and then, only once, fetches the component from a
 * lazily created FragmentComponentManager. The context, the layout inflater and the ViewModel
 * factory are all routed through Hilt wrappers tied to this dialog.
 */
package com.sylabex.party.heat;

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

public abstract class Hilt_PartyMyHeatingCardBottomDialog extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Taken from FragmentGetContextFix at the time the wrapper is built; decides whether
     * getContext may still return the wrapper once the dialog has no host context.
     */
    public boolean allowDetachedContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One-time guard shared by both onAttach overloads; it is flipped before generatedComponent is
     * called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach: the wrapper is made from super.getContext(), which is only
        // the host context once attached.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and dialog types; the injector declares no members.
            PartyMyHeatingCardInjector partyMyHeatingCardInjector = (PartyMyHeatingCardInjector) generatedComponent();
            PartyMyHeatingCardBottomDialog partyMyHeatingCardBottomDialog = (PartyMyHeatingCardBottomDialog) this;
        }
    }

    /**
     * Idempotent: the null check means the wrapper and the flag are computed from the first
     * attached context only.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false this returns null, as a plain fragment would;
        // otherwise it lazily builds and returns the wrapper.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see a context wrapper linked to this dialog
        // rather than the bare host context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read plus the locked re-check ensure that concurrent first calls still
        // share one FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is this same activity;
        // a different activity means the dialog outlived its host, and the check fails.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and dialog types; the injector declares no members.
            PartyMyHeatingCardInjector partyMyHeatingCardInjector = (PartyMyHeatingCardInjector) generatedComponent();
            PartyMyHeatingCardBottomDialog partyMyHeatingCardBottomDialog = (PartyMyHeatingCardBottomDialog) this;
        }
    }
}

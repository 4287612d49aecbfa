/*
 * Connects a bottom-sheet dialog to Dagger Hilt. On attach it wraps the host context in a
 * FragmentContextWrapper, then, only once, asks generatedComponent for the component of a lazily
 * built FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrappers tied
 * to this dialog, and the ViewModel factory goes through Hilt's defaults.
 * initializeComponentContext must run after super.onAttach, because the wrapper is built from the
 * attached context.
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

public abstract class Hilt_PartyHeatingCardPackageBottomDialog extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read once from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper after detach instead of null.
     */
    public boolean allowDetachedContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the component is fetched, so a second onAttach call, through either overload,
     * does not repeat the injection step.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and dialog types; the injector declares no members.
            PartyHeatingCardPackageInjector partyHeatingCardPackageInjector = (PartyHeatingCardPackageInjector) generatedComponent();
            PartyHeatingCardPackageBottomDialog partyHeatingCardPackageBottomDialog = (PartyHeatingCardPackageBottomDialog) this;
        }
    }

    /**
     * Builds the wrapper and reads the flag only on the first call; later calls keep that first
     * wrapper, even across a new attach.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so with the flag false this returns
        // null, and with it true it returns the cached wrapper.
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
        // Clones the inflater into a wrapper bound to this dialog, so views inflated from it get
        // this dialog's context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the field is set, and the
        // second check inside the lock stops two threads from each building a manager.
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
        // The wrapper is cached once, so reattaching to a different activity would keep a wrapper
        // over the old one; this check fails with the message instead.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and dialog types; the injector declares no members.
            PartyHeatingCardPackageInjector partyHeatingCardPackageInjector = (PartyHeatingCardPackageInjector) generatedComponent();
            PartyHeatingCardPackageBottomDialog partyHeatingCardPackageBottomDialog = (PartyHeatingCardPackageBottomDialog) this;
        }
    }
}

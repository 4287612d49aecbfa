/*
 * Provides the Hilt wiring for a bottom-sheet dialog fragment, and the attach casts require its
 * concrete type to be HoldAPartyBottomDialog. On attach it creates a wrapper around the host
 * context, bound to a fragment component that is made lazily on first request. getContext,
 * onGetLayoutInflater and the view-model factory all hand out objects tied to that component. The
 * injectionDone flag stops the injection block from running twice when both onAttach overloads
 * fire.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltHoldAPartyDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * Volatile, which lets generatedComponent read it without the lock once it is set.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injectionDone = false;

    /**
     * The manager is made once under componentLock, and every call then returns the component that
     * manager holds.
     */
    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns null while the fragment has no host context and contextReady is still false;
     * otherwise it builds the wrapper if needed and returns it.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Calls super first; initContextWrapper relies on super.getContext() being non-null.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectionDone) {
            // Flag set ahead of the casts, so one failed attempt is never repeated.
            injectionDone = true;
            // Nothing to inject; the casts only check the component and fragment types.
            HoldAPartyBottomDialog_GeneratedInjector injector = (HoldAPartyBottomDialog_GeneratedInjector) generatedComponent();
            HoldAPartyBottomDialog holdAPartyBottomDialog = (HoldAPartyBottomDialog) this;
        }
    }

    /**
     * A new wrapper is made for the inflater on each call, separate from the cached
     * contextWrapper.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Example: with the fix flag disabled this is true, so after detach getContext still
            // returns the old wrapper instead of null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContextWrapper = this.contextWrapper;
        // Fails only when a wrapper exists and belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts only check the component and fragment types.
            HoldAPartyBottomDialog_GeneratedInjector injector = (HoldAPartyBottomDialog_GeneratedInjector) generatedComponent();
            HoldAPartyBottomDialog holdAPartyBottomDialog = (HoldAPartyBottomDialog) this;
        }
    }
}

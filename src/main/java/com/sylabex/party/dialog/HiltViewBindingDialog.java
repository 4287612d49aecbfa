/*
 * Provides Hilt wiring for a view-binding fragment built on BaseCompatFragment, and the attach
 * casts require its concrete type to be FollowIntoRoomDialogSubFragment with a
 * FollowIntoRoomDialog_GeneratedInjector component. The first attach builds a context wrapper tied
 * to a lazily created fragment component. getContext, the layout inflater and the view-model
 * factory route through that component. injectionDone keeps the injection block to one run across
 * both onAttach overloads.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import com.sylabex.compat.BaseCompatFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * VB is passed through to BaseCompatFragment unchanged; no code in this class uses the binding
 * type.
 */
public abstract class HiltViewBindingDialog<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatFragment<VB> implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * Volatile, so that generatedComponent can read it safely without the lock once it is set.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injectionDone = false;

    /**
     * Only the first caller to find no manager creates one under componentLock, and every call
     * returns that manager's component.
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
     * Before attach, with contextReady false, this returns null; after that it returns the
     * wrapper, building it if needed.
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
     * super runs first so the host context exists before initContextWrapper wraps it.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FollowIntoRoomDialog_GeneratedInjector injector = (FollowIntoRoomDialog_GeneratedInjector) generatedComponent();
            // Casting through Object lets this compile whatever the static relation between the
            // generic class and the target; the check happens at run time.
            FollowIntoRoomDialogSubFragment followIntoRoomDialogSubFragment = (FollowIntoRoomDialogSubFragment) (Object) this;
        }
    }

    /**
     * Each call wraps the inflater anew, so views it inflates see the fragment component.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Example: when the flag reports the fix disabled, this is true, and getContext keeps
            // returning the wrapper after super.getContext() becomes null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContextWrapper = this.contextWrapper;
        // The check passes with no wrapper yet; if a wrapper exists for another activity, it
        // throws IllegalStateException.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FollowIntoRoomDialog_GeneratedInjector injector = (FollowIntoRoomDialog_GeneratedInjector) generatedComponent();
            FollowIntoRoomDialogSubFragment followIntoRoomDialogSubFragment = (FollowIntoRoomDialogSubFragment) (Object) this;
        }
    }
}

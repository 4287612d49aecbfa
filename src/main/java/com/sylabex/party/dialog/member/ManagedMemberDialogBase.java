/*
 * Base for a bottom-sheet dialog fragment that creates its generated component lazily and wraps
 * the host context in a fragment-bound wrapper. initComponentManager builds the wrapper and the
 * context-fix flag together, once; both onAttach overloads call it after the superclass and then
 * run the component lookup once. getContext and onGetLayoutInflater return or use that wrapper.
 */
package com.sylabex.party.dialog.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import inject.GeneratedComponentManager;
import checks.Preconditions;
import viewmodel.ViewModelFactories;
import fragments.FragmentViewModels;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

public abstract class ManagedMemberDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    public final Object componentManagerLock = new Object();

    /**
     * Volatile, so a manager published by one thread is seen fully built by others on the
     * lock-free path.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Default false; set together with componentManager, and read by getContext when the host
     * context is null.
     */
    public boolean contextFixEnabled;

    /**
     * Set before the lookup so whichever onAttach overload runs second skips it.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
        // Second null check under the lock keeps racing callers from building two managers.
        synchronized (componentManagerLock) {
            if (generatedComponentManager == null) {
        generatedComponentManager = new FragmentComponentManager(this);
    }
    }
    }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextFixEnabled) {
        // An unattached fragment whose flag is off yields null, as a plain fragment would.
        return null;
    }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing to inject: only the casts and the null check remain.
            ManagedMemberInjector injector = (ManagedMemberInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a MemberTabsDialog.
            MemberTabsDialog dialog = (MemberTabsDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone, so the superclass inflater keeps its own context while this one carries
        // the wrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            Context wrappedContext = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(wrappedContext, this);
        contextFixEnabled = FragmentViewModels.isContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the wrapper kept from an earlier attach belongs to a different activity than
        // this one.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing to inject: only the casts and the null check remain.
            ManagedMemberInjector injector = (ManagedMemberInjector) generatedComponent();
            MemberTabsDialog dialog = (MemberTabsDialog) this;
            injector.getClass();
        }
    }
}

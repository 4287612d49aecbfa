/*
 * Gives SuperLikeGuiderDialog its component and a j_2 context built from the host context. The
 * manager is made on first demand under componentLock. Both onAttach overloads call super before
 * building the context once, then cast the component to SuperLikeGuiderEntryPoint on the first
 * call only. Context lookups, layout inflation and the view model factory go through these
 * objects.
 */
package com.sylabex.ofo.business.home.superlike;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import preconditions.Preconditions;
import viewmodels.ViewFinder;
import contextfix.FragmentViewModels;

public abstract class SuperLikeGuiderDialogBase extends com.sylabex.compat.BaseDialogFragment implements GeneratedComponentManager {
    public j_2 componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Recorded when the context is built; when true, getContext still returns that context once
     * the host context is gone.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking after creation and relies on the volatile field; the
        // second check, inside the lock, keeps two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag still false, null is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new j_2(super.getContext(), this);
            disableGetContextFix = FragmentViewModels.isHiltContext(super.getContext());
        }
    }

    // One-time component lookup, shared by both onAttach overloads.
    private void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements SuperLikeGuiderEntryPoint
            // and this object is a SuperLikeGuiderDialog.
            SuperLikeGuiderEntryPoint entryPoint = (SuperLikeGuiderEntryPoint) generatedComponent();
            SuperLikeGuiderDialog dialog = (SuperLikeGuiderDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to an activity other than the one the already built context was made
        // for.
        Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives a bottom sheet dialog fragment a lazily created component manager and a j_2 context built
 * from the host context. Each onAttach overload calls super first, builds the context once and
 * then makes a single cast of the component to SuperLikeBottomSheetEntryPoint. getContext, the
 * layout inflater and the view model factory all go through these pieces.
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

public abstract class SuperLikeBottomSheetBase extends com.sylabex.ofo.business.components.BaseBottomSheetDialog implements GeneratedComponentManager {
    public j_2 componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set when the context is built; while it is true, getContext keeps returning the built
     * context after the host context becomes null.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from each creating a manager.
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
        // Before any context is built the flag is false, so a fragment with no host context gets
        // null here.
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
            // These casts throw ClassCastException unless the component implements the entry point
            // and this object is a SuperLikeBottomSheetDialogFragment.
            SuperLikeBottomSheetEntryPoint entryPoint = (SuperLikeBottomSheetEntryPoint) generatedComponent();
            SuperLikeBottomSheetDialogFragment fragment = (SuperLikeBottomSheetDialogFragment) this;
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
        // Once a context exists, attaching to an activity other than the one found from it fails
        // this check.
        Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives SuperLikeNewGuiderDialog its component and a j_2 context built from the host context. The
 * component manager is created lazily and only once behind a lock. Each onAttach overload calls
 * super, builds the context if it is missing and casts the component to
 * SuperLikeNewGuiderEntryPoint on the first call only. getContext, inflation and the view model
 * factory reuse what is built here.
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

public abstract class SuperLikeNewGuiderDialogBase extends com.sylabex.compat.BaseDialogFragment implements GeneratedComponentManager {
    public j_2 componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Filled in together with the context; while true, getContext keeps returning the built
     * context after the host context is cleared.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the fast path takes no lock, and the inner
        // check keeps creation to one manager.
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
        // The flag is false until the context is built, so a fragment without a host context gets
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
            // Throws ClassCastException unless the component implements the entry point and this
            // object is a SuperLikeNewGuiderDialog.
            SuperLikeNewGuiderEntryPoint entryPoint = (SuperLikeNewGuiderEntryPoint) generatedComponent();
            SuperLikeNewGuiderDialog dialog = (SuperLikeNewGuiderDialog) this;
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
        // After a context is built, attaching to a different activity fails this check.
        Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

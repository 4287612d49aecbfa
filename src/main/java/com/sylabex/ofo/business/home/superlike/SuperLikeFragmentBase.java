/*
 * Gives SuperLikeBuyDialog its component and a j_2 context built from the host context. The
 * component manager is created lazily and only once under a lock. In each onAttach, super runs
 * first, then the context is built once, then the component is cast to SuperLikeFragmentEntryPoint
 * on the first call only. getContext, the cloned inflater and the view model factory rely on these
 * results.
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

public abstract class SuperLikeFragmentBase extends com.sylabex.compat.BaseDialogFragment implements GeneratedComponentManager {
    public j_2 componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set from the host context when the context is built; if true, a later null host context no
     * longer makes getContext return null.
     */
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked volatile read is the fast path, and the locked
        // recheck prevents a second manager.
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
        // Returns null, not a context built around null, while there is no host context and the
        // flag is still false.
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
            // Both casts throw ClassCastException if the types do not match: the component must
            // implement the entry point and this object must be a SuperLikeBuyDialog.
            SuperLikeFragmentEntryPoint entryPoint = (SuperLikeFragmentEntryPoint) generatedComponent();
            SuperLikeBuyDialog dialog = (SuperLikeBuyDialog) this;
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
        // If a context is already built, its activity must be the attaching activity, so
        // reattaching elsewhere fails here.
        Preconditions.checkState((componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

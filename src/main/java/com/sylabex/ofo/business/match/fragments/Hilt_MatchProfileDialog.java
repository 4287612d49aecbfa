/*
 * Base for MatchProfileDialog, a bottom sheet built on BaseBottomSheetDialog, linking it to a Hilt
 * fragment component. The first attach wraps the host context in a FragmentContextWrapper that
 * getContext then returns; onGetLayoutInflater clones the inflater around a fresh wrapper so the
 * sheet's views see the component too. generatedComponent creates the FragmentComponentManager
 * once under double-checked locking, and whichever onAttach overload runs first casts the
 * component to MatchProfileDialogComponent, a flag stopping a second pass.
 */
package com.sylabex.ofo.business.match.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import componentsupport.ComponentHolder;
import contextsupport.ContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import preconditions.Checks;
import viewmodelsupport.ViewFinder;

public abstract class Hilt_MatchProfileDialog extends BaseBottomSheetDialog implements ComponentHolder {
    public FragmentContextWrapper viewComponentManager;
    public boolean contextReady;
    /**
     * volatile so a thread that skips the lock in generatedComponent still sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (viewComponentManager == null) {
            // Reads super.getContext, not the override, since the override calls this method and
            // would return the wrapper instead of the host context.
            viewComponentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = ContextFix.isContextReady(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // First check avoids locking once the manager exists; the check inside the lock makes sure
        // racing threads build only one.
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
        // With no host context and contextReady false, null is returned; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            // Set first so that a later call of either onAttach overload skips the cast and check.
            injected = true;
            // The component has no members to inject into this dialog.
            MatchProfileDialogComponent component = (MatchProfileDialogComponent) generatedComponent();
            MatchProfileDialog dialog = (MatchProfileDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before ensureComponentManager: if a wrapper survives from an earlier attach, its
        // activity must equal the one now attaching.
        Checks.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            MatchProfileDialogComponent component = (MatchProfileDialogComponent) generatedComponent();
            MatchProfileDialog dialog = (MatchProfileDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the inflater from super but swaps in a wrapper context for views this
        // dialog inflates.
        return result.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }
}

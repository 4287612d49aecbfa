/*
 * Bottom-sheet dialog base that gives the fragment a Hilt fragment component and a context wrapped
 * for it. Either onAttach overload builds the wrapper through ensureComponentContext, then runs a
 * one-shot injection step guarded by injected. getContext and the layout inflater both hand out
 * the wrapped context, and the default ViewModel factory is swapped for Hilt's. The component
 * manager is created lazily under a lock.
 */
package com.sylabex.party.charmcount;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CharismaCounterListDialog extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentContext and then kept. This is why onAttach(Activity) checks
     * that a stored wrapper still points at the attaching activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the get-context fix flag read when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the entry-point step runs, so attaching again, or both overloads running, repeats
     * nothing.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock, plus the volatile field, ensures
                // concurrent first calls build one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or after detach unless contextReady is true, there is no base context to
        // wrap, so null is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's factory falls back to.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Built here so getContext returns the wrapper from attach onward.
        ensureComponentContext();
        if (!this.injected) {
            // The cast below throws ClassCastException if the component does not implement
            // CharismaListEntryPoint. No field is assigned, so that cast is the whole injection
            // step.
            this.injected = true;
            ((CharismaListEntryPoint) generatedComponent()).getClass();
            CharismaCounterListDialog charismaCounterListDialog = (CharismaCounterListDialog) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt wrapper around the inflater's own
        // context instead of the plain one.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same base context that was just wrapped.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when a kept fragment attaches to an activity other than the
        // one its stored wrapper points to. On first attach the wrapper is null, so the check
        // passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // androidx Fragment's onAttach(Context) calls this overload when an activity hosts the
        // fragment. Whichever overload gets here first injects, and the flag stops the other.
        if (!this.injected) {
            this.injected = true;
            ((CharismaListEntryPoint) generatedComponent()).getClass();
            CharismaCounterListDialog charismaCounterListDialog = (CharismaCounterListDialog) this;
        }
    }
}

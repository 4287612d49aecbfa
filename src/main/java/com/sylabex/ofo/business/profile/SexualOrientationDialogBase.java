/*
 * Bottom sheet base that carries the Hilt fragment wiring for SexualOrientationDialogFragment.
 * Attach creates a context wrapper and then, once, fetches the generated component as a
 * SexualOrientationEntryPoint. generatedComponent builds its FragmentComponentManager lazily with
 * double-checked locking, and getContext and onGetLayoutInflater return wrapped contexts.
 */
package com.sylabex.ofo.business.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import checks.Preconditions;
import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import factory.ViewFinder;
import flags.FragmentViewModels;

public abstract class SexualOrientationDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Only ensureComponentManager assigns it; onGetLayoutInflater makes its own separate wrapper
     * from the inflater instead of using this field.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Flipped on the first attach through either overload; never reset in this class.
     */
    public boolean injected = false;

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first, unlocked check avoids the lock once the manager exists; the check inside
        // handles two threads that both passed the first.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when the superclass has no context and contextReady is false; the wrapper
        // otherwise.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // When the host has an activity, androidx runs onAttach(Activity) from this super call, so
        // the flag below is normally already set.
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SexualOrientationEntryPoint entryPoint = (SexualOrientationEntryPoint) generatedComponent();
        // Requires this to be a SexualOrientationDialogFragment; any other subclass throws
        // ClassCastException.
        SexualOrientationDialogFragment fragment = (SexualOrientationDialogFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Only the first call, made while componentManager is null, does any work; contextReady is
     * fixed at that point.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentViewModels.isHiltContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A retained instance re-attached to a new activity still has a wrapper for the old one,
        // so the condition is false.
        Preconditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SexualOrientationEntryPoint entryPoint = (SexualOrientationEntryPoint) generatedComponent();
        SexualOrientationDialogFragment fragment = (SexualOrientationDialogFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }
}

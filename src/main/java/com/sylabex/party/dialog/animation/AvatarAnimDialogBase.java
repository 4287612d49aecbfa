package com.sylabex.party.dialog.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import components.GeneratedComponentManager;
import fragments.FragmentViewModels;
import preconditions.Preconditions;
import viewmodels.ViewFinder;

/**
 * Hilt-style base for AvatarAnimDialog bottom sheets. One FragmentComponentManager is created
 * lazily with double-checked locking, and a j_2 context built from the base context serves
 * getContext and the inflater. Both onAttach overloads must call initializeComponentContext so
 * that the j_2 exists before use. The injected flag limits the one-time type checks to a single
 * run per instance.
 */
public abstract class AvatarAnimDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.j_2 componentContext;
    /**
     * Set on the first initializeComponentContext; when true, getContext returns the stored j_2
     * even after the base context is null.
     */
    public boolean validContext;

    /**
     * Volatile, so the first, unlocked check in generatedComponent cannot see a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Only the thread that finds the field still null inside the lock creates the
                    // manager; others reuse it.
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Yields null only when the fragment has no base context and validContext is false.
        if (super.getContext() == null && !this.validContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs once; the j_2 and validContext from the first call are kept for the fragment's
        // life.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.validContext = FragmentViewModels.isValidContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Skips repeated checks when both onAttach overloads or a reattach reach this point.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        AvatarAnimComponent component = (AvatarAnimComponent) generatedComponent();
        // A subclass that is not AvatarAnimDialog throws ClassCastException here at attach time.
        AvatarAnimDialog dialog = (AvatarAnimDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a j_2 built from the inflater and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // Passes when no j_2 exists yet; otherwise the activity found through the stored j_2 must
        // be this same activity, or the check fails.
        Preconditions.checkArgument(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        AvatarAnimComponent component = (AvatarAnimComponent) generatedComponent();
        AvatarAnimDialog dialog = (AvatarAnimDialog) this;
        component.getClass();
    }
}

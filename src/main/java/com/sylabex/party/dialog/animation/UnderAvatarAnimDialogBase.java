/*
 * Hilt-style base for UnderAvatarAnimDialog bottom sheets. It lazily creates a single
 * FragmentComponentManager under componentManagerLock and keeps one j_2 context built from the
 * base context. getContext returns that j_2, and onGetLayoutInflater clones the inflater with a
 * new one. Each onAttach overload calls initializeComponentContext before the injected flag lets
 * the one-time type checks run.
 */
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

public abstract class UnderAvatarAnimDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.j_2 componentContext;
    /**
     * Set once at first init; when true, getContext keeps returning the j_2 even without a base
     * context.
     */
    public boolean validContext;

    /**
     * Volatile so that the check outside the lock in generatedComponent is safe to read.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Reached only by the first thread to find the field null while holding the
                    // lock, so just one manager is ever made.
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only when the base context is absent and validContext was false or never set.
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
        // Ensures a single j_2 per instance; a later, different base context is ignored.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.validContext = FragmentViewModels.isValidContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Keeps the checks to one run even when both onAttach overloads are called.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        UnderAvatarAnimComponent component = (UnderAvatarAnimComponent) generatedComponent();
        // A concrete class other than UnderAvatarAnimDialog fails here with ClassCastException.
        UnderAvatarAnimDialog dialog = (UnderAvatarAnimDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated layouts get a j_2 built from the inflater and this fragment instead of the bare
        // inflater context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // The first attach always passes; any later attach must come from the activity reachable
        // through the stored j_2, or the precondition fails.
        Preconditions.checkArgument(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        UnderAvatarAnimComponent component = (UnderAvatarAnimComponent) generatedComponent();
        UnderAvatarAnimDialog dialog = (UnderAvatarAnimDialog) this;
        component.getClass();
    }
}

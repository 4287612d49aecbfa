/*
 * Hilt-style base for UnpayLuckyBagDialog. It lazily creates one FragmentComponentManager under a
 * lock and builds a j_2 context from the fragment's base context. getContext returns that object,
 * and the layout inflater is cloned with another j_2. Both onAttach overloads call
 * initializeComponentContext first, and the injected flag lets the one-time type checks run only
 * once per instance.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import components.GeneratedComponentManager;
import fragments.FragmentViewModels;
import preconditions.Preconditions;
import viewmodels.ViewFinder;

public abstract class HiltBaseDialog2 extends BaseDialogFragment implements GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.j_2 componentContext;
    /**
     * Set once from FragmentViewModels.isValidContext; when true, getContext keeps returning
     * componentContext after the base context becomes null.
     */
    public boolean validContext;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so that two threads that both saw null create only
                // one manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the base context is gone and validContext was never set true.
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
        // The first j_2 and validContext are kept; later calls change nothing even if the base
        // context differs.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.validContext = FragmentViewModels.isValidContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Makes the second overload a no-op when both onAttach methods run for one attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        DialogComponent component = (DialogComponent) generatedComponent();
        UnpayLuckyBagDialog dialog = (UnpayLuckyBagDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a j_2 context built from this inflater and fragment, not the
        // plain inflater context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // The first attach passes because componentContext is still null; a later attach from a
        // different activity than the one found through the existing j_2 fails the check.
        Preconditions.checkArgument(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        DialogComponent component = (DialogComponent) generatedComponent();
        UnpayLuckyBagDialog dialog = (UnpayLuckyBagDialog) this;
        component.getClass();
    }
}

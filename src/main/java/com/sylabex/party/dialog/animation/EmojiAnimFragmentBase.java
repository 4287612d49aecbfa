/*
 * Hilt-style base for EmojiAnimFragment, a plain fragment rather than a dialog. A
 * FragmentComponentManager is built lazily with double-checked locking. A j_2 context made from
 * the fragment's base context is returned by getContext and given to the cloned inflater. Either
 * onAttach overload initializes the j_2 first, and the injected flag keeps the type-check step to
 * a single run.
 */
package com.sylabex.party.dialog.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;

import components.GeneratedComponentManager;
import fragments.FragmentViewModels;
import preconditions.Preconditions;
import viewmodels.ViewFinder;

public abstract class EmojiAnimFragmentBase extends BaseFragment2 implements GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.j_2 componentContext;

    /**
     * Filled in on first init; when true, getContext still returns the stored j_2 after detaching.
     */
    public boolean validContext;

    /**
     * Volatile, so threads that skip the lock see the manager only once it is fully constructed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Second null check under the lock prevents two managers when threads race on
                    // first access.
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null is returned only when the base context is null and validContext is false.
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
        // One-time creation; the first j_2 and flag value stay in place afterward.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.validContext = FragmentViewModels.isValidContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Repeated attaches, or both overloads for one attach, skip the checks after the first
        // pass.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        EmojiAnimComponentMarker component = (EmojiAnimComponentMarker) generatedComponent();
        // Attaching any subclass other than EmojiAnimFragment throws ClassCastException here.
        EmojiAnimFragment fragment = (EmojiAnimFragment) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater carries a j_2 built from the original inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // On first attach the stored j_2 is null and the check passes; later, the activity found
        // through it must equal this activity, or the check fails.
        Preconditions.checkArgument(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        EmojiAnimComponentMarker component = (EmojiAnimComponentMarker) generatedComponent();
        EmojiAnimFragment fragment = (EmojiAnimFragment) this;
        component.getClass();
    }
}

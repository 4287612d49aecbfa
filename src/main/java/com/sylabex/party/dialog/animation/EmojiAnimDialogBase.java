/*
 * Hilt-style base for EmojiAnimDialog bottom sheets. A FragmentComponentManager is created lazily
 * under a lock, and a j_2 context made from the base context is handed out by getContext and used
 * for the inflater. initializeComponentContext runs on each attach before anything else needs the
 * j_2. The injected flag lets the type-check step run once per instance.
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

public abstract class EmojiAnimDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public dagger.hilt.android.internal.managers.j_2 componentContext;
    /**
     * Set from FragmentViewModels.isValidContext on first init; when true, getContext keeps
     * answering after the base context is lost.
     */
    public boolean validContext;

    /**
     * Volatile is required by the double-checked locking in generatedComponent.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Created only if still null after taking the lock, so racing threads end up
                    // sharing one manager.
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when both the base context is missing and validContext is false.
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
        // Guard keeps the first j_2; a changed base context is not picked up later.
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.validContext = FragmentViewModels.isValidContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag stops the checks from running again when both onAttach overloads fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        EmojiAnimComponent component = (EmojiAnimComponent) generatedComponent();
        // Throws ClassCastException at attach if the concrete class is not EmojiAnimDialog.
        EmojiAnimDialog dialog = (EmojiAnimDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a j_2 made from the inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentContext;
        // A null componentContext means first attach and passes; a later attach must come from the
        // activity found through the existing j_2, or the check fails.
        Preconditions.checkArgument(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and fragment types.
        EmojiAnimComponent component = (EmojiAnimComponent) generatedComponent();
        EmojiAnimDialog dialog = (EmojiAnimDialog) this;
        component.getClass();
    }
}

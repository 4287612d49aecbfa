/*
 * Lets a ring gift-list fragment take part in Dagger Hilt. On attach it builds a single j_2
 * context around the base context and records the FragmentGetContextFix flag. It then fetches the
 * component once and casts it and itself to PartyRingChildFragmentComponent and
 * PartyRingChildFragment. getContext, the inflater override and the ViewModel factory override
 * serve that setup to views and ViewModels.
 */
package com.sylabex.party.gift.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PartyRingFragmentBase extends BaseGiftListFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until first attach; nothing in this class resets it, so a later detach and re-attach
     * reuse it.
     */
    public dagger.hilt.android.internal.managers.j_2 contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injected;
    /**
     * Fixed once, alongside contextWrapper; getContext reads it to choose between null and the
     * wrapper when the base context is gone.
     */
    public boolean needsInjection;
    public final Object componentLock = new Object();

    public PartyRingFragmentBase() {
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked first test keeps the common path lock-free once the manager exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Only a missing base context combined with a false flag returns null; every other call
        // returns the wrapper.
        if (super.getContext() == null && !this.needsInjection) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called after super.onAttach so the wrapper is built around the now-attached base
        // context.
        this.ensureContextWrapper();
        if (!this.injected) {
            // Flag first, casts second: if a cast throws, a later attach will not retry it.
            this.injected = true;
            // The injector has no members to inject; only the casts remain.
            PartyRingChildFragmentComponent component = (PartyRingChildFragmentComponent) this.generatedComponent();
            PartyRingChildFragment fragment = (PartyRingChildFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the superclass inflater untouched; only the returned copy carries
        // the j_2 context.
        return layoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext is used because this class's getContext calls ensureContextWrapper
            // and would recurse.
            final Context context = super.getContext();
            this.contextWrapper = new dagger.hilt.android.internal.managers.j_2(context, this);
            this.needsInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final dagger.hilt.android.internal.managers.j_2 contextWrapper = this.contextWrapper;
        boolean b = true;
        // Compares the activity the stored wrapper resolves to with the one now attaching; with no
        // wrapper yet, b stays true.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) != activity) {
            b = false;
        }
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The injector has no members to inject; only the casts remain.
            PartyRingChildFragmentComponent component = (PartyRingChildFragmentComponent) this.generatedComponent();
            PartyRingChildFragment fragment = (PartyRingChildFragment) this;
            component.getClass();
        }
    }
}

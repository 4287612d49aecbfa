/*
 * A dialog fragment base that attaches a Hilt fragment component. On attach it builds the context
 * wrapper through ensureComponentManager and then, on the first pass only, fetches the component
 * with generatedComponent and casts it to ActivityEntryPoint. getContext and onGetLayoutInflater
 * expose wrapped contexts, and getDefaultViewModelProviderFactory passes the superclass factory to
 * ViewFinder.fragmentFactory.
 */
package com.sylabex.ofo.business.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import checks.Preconditions;
import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import factory.ViewFinder;
import flags.FragmentViewModels;

/**
 * Dialog fragment base. Only ProfileCountFragment may extend it, because injection casts this to
 * that type and any other subclass throws ClassCastException.
 */
public abstract class HiltProfileBaseActivity extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Null until the first ensureComponentManager call, which each onAttach overload and
     * getContext make.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * When true, getContext still hands out the wrapper even if the superclass context is null.
     */
    public boolean contextReady;
    /**
     * Lazily created under componentLock; volatile makes the unlocked first read see a fully
     * constructed object.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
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
        // Returns null in one case only: no superclass context and contextReady false, as before
        // the first attach.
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
        // The super call may already have run the Activity overload below, since androidx forwards
        // to it when the host has an activity; injected is then true and this returns early.
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) generatedComponent();
        ProfileCountFragment fragment = (ProfileCountFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater context means every view inflated for this dialog sees the
        // fragment's wrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Creates the wrapper once; contextReady comes from FragmentViewModels.isHiltContext on the
     * superclass context at that moment.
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
        // The condition passes for a first attach, when there is no wrapper, or for a repeat
        // attach to the same activity.
        Preconditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ActivityEntryPoint entryPoint = (ActivityEntryPoint) generatedComponent();
        ProfileCountFragment fragment = (ProfileCountFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }
}

/*
 * Gives a dialog fragment its Hilt fragment component and runs its one-time injection when
 * attached. generatedComponent creates the FragmentComponentManager lazily, and both onAttach
 * overloads build the wrapped context and call inject. getContext and onGetLayoutInflater hand out
 * contexts wrapped for this fragment, so views and view models created in the dialog resolve
 * through it.
 */
package com.valdator.app.ad.dialog;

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
 * Hilt base of AdRewardResultDialog: builds the fragment component on first use and, once attached, runs the
 * inject step (the component cast to AdDialogComponent).
 */
public abstract class BaseAdDialog extends BaseDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;
    /**
     * volatile together with componentLock gives double-checked creation: the manager is built
     * once even when it is first requested on several threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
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

    @Override
    public final Context getContext() {
        // Before attachment, with no base context and the ready flag unset, no wrapper is built
        // and null is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A wrapper left from an earlier attach must wrap this same activity; re-attaching to a
        // different activity fails the check.
        Preconditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a fragment-bound wrapper so that inflated views get this
        // fragment's context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentManager() {
        // Built once, from whatever base context exists at the time of the first call.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentViewModels.isHiltContext(super.getContext());
        }
    }

    private void inject() {
        // Both onAttach overloads can fire for one attachment; the flag keeps injection to one run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast throws ClassCastException if the component does not implement
        // AdDialogComponent.
        AdDialogComponent entryPoint = (AdDialogComponent) generatedComponent();
        entryPoint.getClass();
    }
}

/*
 * Gives a dialog fragment Hilt support: a component built on first use, a wrapped context and
 * inflater, and a single injection step on attach. Either onAttach overload builds the context
 * wrapper through initComponentManager, then uses the injected flag so the injection step runs
 * only once. getContext and onGetLayoutInflater hand out the wrapper instead of the raw host
 * context.
 */
package com.sylabex.party.mysterybox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;

    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; getContext uses it to decide whether to
     * return null when the fragment has no host context.
     */
    public boolean isLayoutRtl;

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null; otherwise it returns the
        // stored wrapper, even after the host context is gone.
        if (super.getContext() == null && !isLayoutRtl) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels created for this fragment go through Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Runs once; casts the component and checks that this is a PartyBoxRainDialog
            BoxRainDialogComponent injector = (BoxRainDialogComponent) generatedComponent();
            PartyBoxRainDialog dialog = (PartyBoxRainDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper context lets views inflated for this dialog reach
        // the fragment's component.
        return localInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // This runs only while componentManager is null, so later calls keep the first wrapper
            // and flag.
            componentManager = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isLayoutRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentManager;
        // Throws IllegalStateException when an earlier attach built a wrapper for a different
        // activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentManager();
        if (!injected) {
            injected = true;
            BoxRainDialogComponent injector = (BoxRainDialogComponent) generatedComponent();
            PartyBoxRainDialog dialog = (PartyBoxRainDialog) this;
            injector.getClass();
        }
    }
}

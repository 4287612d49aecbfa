/*
 * Base dialog fragment that links a subclass to Hilt. It lazily creates a FragmentComponentManager
 * and wraps the host context in a fragment context wrapper, which getContext returns and the
 * inflater is cloned with. On the first attach it obtains the component and casts itself to
 * BuyAccostSuccessDialog. The two onAttach overloads share the injected2 flag, so this happens
 * once per instance.
 */
package com.sylabex.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;
import com.sylabex.compat.BaseDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import fragments.FragmentViewModels;
import helpers.ViewFinder;
import inject.ComponentOwner;

public abstract class HiltCompatFragmentTwo extends BaseDialogFragment implements ComponentOwner {
    /**
     * Volatile and written only under componentLock, so every thread sees either null or a
     * complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Stores FragmentViewModels.isGetContextFixDisabled, evaluated once alongside the wrapper. If
     * true, getContext creates and returns a wrapper even when the host context is null.
     */
    public boolean injected;

    /**
     * Flipped by the first onAttach overload to run, making the later overload skip the component
     * step.
     */
    public boolean injected2 = false;

    public final void initComponentManager() {
        // Runs its body only until a wrapper exists, so the first wrapper and injected value
        // persist for the instance's lifetime.
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Outer check avoids locking after creation. The inner check prevents two threads from
        // each building a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Callers get null only when no host context exists and injected is false. In every other
        // case they get the Hilt wrapper.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            // Both casts must succeed: the component must implement HiltCompatFragmentTwoComponent
            // and this must be a BuyAccostSuccessDialog, else ClassCastException on first attach.
            HiltCompatFragmentTwoComponent component = ((HiltCompatFragmentTwoComponent) generatedComponent());
            BuyAccostSuccessDialog dialog = (BuyAccostSuccessDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapper gives views inflated here a context bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initComponentManager so the check compares against the wrapper from a
        // previous attach.
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Holds when no wrapper exists yet or when the existing wrapper's activity equals the one
        // now attaching.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            HiltCompatFragmentTwoComponent component = ((HiltCompatFragmentTwoComponent) generatedComponent());
            BuyAccostSuccessDialog dialog = (BuyAccostSuccessDialog) this;
        }
    }
}

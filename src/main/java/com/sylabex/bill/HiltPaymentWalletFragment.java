/*
 * Base fragment that links a subclass to Hilt. It lazily makes a FragmentComponentManager and
 * wraps the host context in a fragment context wrapper, returned by getContext and used to clone
 * the inflater. On first attach it fetches the component as a PaymentWalletComponent and casts
 * itself to PaymentWalletFragment. Both onAttach overloads check and set injected2, so that step
 * happens once per instance.
 */
package com.sylabex.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;
import com.sylabex.compat.BaseFragment2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import fragments.FragmentViewModels;
import helpers.ViewFinder;
import inject.ComponentOwner;

public abstract class HiltPaymentWalletFragment extends BaseFragment2 implements ComponentOwner {
    /**
     * Written once inside componentLock. Volatile so other threads never see a partly built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Captures FragmentViewModels.isGetContextFixDisabled when the wrapper is created. When true,
     * getContext still yields a wrapper before a host context exists.
     */
    public boolean injected;

    /**
     * Whichever onAttach overload runs first sets this, so the later one skips the component step.
     */
    public boolean injected2 = false;

    public final void initComponentManager() {
        // Only the first call builds the wrapper and sets injected. Later calls, including after
        // re-attach, leave both unchanged.
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the recheck inside it stops
        // a duplicate being created.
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
        // Detached with injected false gives null. Any other state gives the wrapper rather than
        // the raw host context.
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
            // The component must implement PaymentWalletComponent and this must be a
            // PaymentWalletFragment, or ClassCastException is thrown on first attach.
            PaymentWalletComponent component = ((PaymentWalletComponent) generatedComponent());
            PaymentWalletFragment fragment = (PaymentWalletFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment receive a Hilt wrapper context bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentManager so the check uses the wrapper from any earlier attach.
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Satisfied on a first attach, or when the existing wrapper's activity is the one now
        // passed in.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            PaymentWalletComponent component = ((PaymentWalletComponent) generatedComponent());
            PaymentWalletFragment fragment = (PaymentWalletFragment) this;
        }
    }
}

/*
 * Base bottom-sheet dialog that ties a subclass to Hilt. It lazily builds a
 * FragmentComponentManager and wraps the host context in a fragment context wrapper, used by
 * getContext and the cloned inflater. On first attach it obtains the component as a
 * StartPayDialogComponent and casts itself to StartPayDialog. Both onAttach overloads guard this
 * with injected2, so it runs once per instance.
 */
package com.sylabex.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import fragments.FragmentViewModels;
import helpers.ViewFinder;
import inject.ComponentOwner;

public abstract class HiltStartPayDialog extends BaseBottomSheetDialog implements ComponentOwner {
    /**
     * Volatile and assigned only under componentLock, so it is either null or a complete manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Holds FragmentViewModels.isGetContextFixDisabled, read when the wrapper is built. If true,
     * getContext returns a wrapper even without a host context.
     */
    public boolean injected;

    /**
     * Makes the component fetch and casts happen on only the first onAttach overload to run.
     */
    public boolean injected2 = false;

    public final void initComponentManager() {
        // Acts only while the wrapper is null, so the first wrapper and injected value are kept
        // from then on.
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // A lock-free fast path once created, with a recheck under the lock so concurrent callers
        // share one manager.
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
        // Gives null when detached and injected is false. Otherwise it returns the wrapper,
        // building it if needed.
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
            // Throws ClassCastException on first attach unless the component implements
            // StartPayDialogComponent and this is a StartPayDialog.
            StartPayDialogComponent component = ((StartPayDialogComponent) generatedComponent());
            StartPayDialog dialog = (StartPayDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt wrapper context tied to this dialog instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentManager so the check compares with the wrapper left by an
        // earlier attach.
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Passes on a first attach or when the current wrapper maps to the same activity being
        // attached.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            StartPayDialogComponent component = ((StartPayDialogComponent) generatedComponent());
            StartPayDialog dialog = (StartPayDialog) this;
        }
    }
}

/*
 * Base bottom-sheet dialog that connects a subclass to Hilt. It lazily creates a
 * FragmentComponentManager and wraps the host context in a fragment context wrapper, used both by
 * getContext and by the cloned layout inflater. On first attach it retrieves the component as a
 * PaymentDialogComponent and casts itself to PaymentDialog. The injected2 flag, shared by both
 * onAttach overloads, limits this to once per instance.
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

public abstract class HiltPaymentDialog extends BaseBottomSheetDialog implements ComponentOwner {
    /**
     * Created lazily under componentLock. Volatile so a non-null read implies a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Result of FragmentViewModels.isGetContextFixDisabled, taken when the wrapper is made. A true
     * value lets getContext return a wrapper without a host context.
     */
    public boolean injected;

    /**
     * Ensures the component fetch and casts run only on the first of the two onAttach overloads.
     */
    public boolean injected2 = false;

    public final void initComponentManager() {
        // Builds the wrapper and reads injected only the first time, so re-attaching keeps the
        // original wrapper.
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: one lock-free check after creation, one locked check so racing
        // threads make a single manager.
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
        // Returns null only when detached and injected is false. Otherwise it returns the wrapper,
        // creating it on demand.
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
            // Fails with ClassCastException on first attach unless the component implements
            // PaymentDialogComponent and this instance is a PaymentDialog.
            PaymentDialogComponent component = ((PaymentDialogComponent) generatedComponent());
            PaymentDialog dialog = (PaymentDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a Hilt wrapper, so inflated views see a context linked to this dialog
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initComponentManager so the check reflects any wrapper from an earlier
        // attach.
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // True on a first attach, or when the existing wrapper resolves to the activity now being
        // attached.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            PaymentDialogComponent component = ((PaymentDialogComponent) generatedComponent());
            PaymentDialog dialog = (PaymentDialog) this;
        }
    }
}

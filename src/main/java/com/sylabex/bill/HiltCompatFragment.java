/*
 * Base dialog fragment that ties a subclass to Hilt. It lazily builds a FragmentComponentManager
 * for the component. It wraps the host context in a fragment context wrapper, which getContext
 * returns and the layout inflater is cloned with. On first attach it fetches the component and
 * casts itself to BuyAccostTimesDialog. Both onAttach overloads share the injected2 flag, so that
 * step runs once per instance.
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

public abstract class HiltCompatFragment extends BaseDialogFragment implements ComponentOwner {
    /**
     * Assigned once under componentLock. Being volatile, any thread that sees it non-null also
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Holds the FragmentViewModels.isGetContextFixDisabled result, captured when the wrapper is
     * built. When true, getContext still builds and returns a wrapper even though no host context
     * exists.
     */
    public boolean injected;

    /**
     * Set by whichever onAttach overload runs first, so the component lookup and casts are done
     * only once.
     */
    public boolean injected2 = false;

    public final void initComponentManager() {
        // Acts only while no wrapper exists, so later calls, including those from a second attach,
        // keep the first wrapper and the first injected value.
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists. The locked recheck stops two
        // racing threads from each creating one.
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
        // Before attach super.getContext() is null, so callers get null unless injected is true.
        // Otherwise they get the wrapper, never the raw context.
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
            // The generated component must implement HiltCompatFragmentComponent and this instance
            // must be a BuyAccostTimesDialog, or the first attach throws ClassCastException.
            HiltCompatFragmentComponent component = ((HiltCompatFragmentComponent) generatedComponent());
            BuyAccostTimesDialog dialog = (BuyAccostTimesDialog) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment's inflater get a context wrapper tied to this
        // fragment rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentManager, so the check sees a wrapper left by an earlier attach,
        // not one built just now.
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // The condition is true on a first attach, when no wrapper exists, or when the existing
        // wrapper belongs to the same activity.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected2) {
            injected2 = true;
            HiltCompatFragmentComponent component = ((HiltCompatFragmentComponent) generatedComponent());
            BuyAccostTimesDialog dialog = (BuyAccostTimesDialog) this;
        }
    }
}

/*
 * Abstract Hilt base for PartyUserDetailFragment. It lazily builds a FragmentComponentManager and
 * wraps the host context in a FragmentContextWrapper. On first attach it fetches the component as
 * a PartyPresenter. Both onAttach overloads run the same steps: initialise the wrapper, then run
 * the lookup once per instance. getContext, onGetLayoutInflater and the default view model factory
 * all go through the wrapper or the ViewFinder helper rather than the plain superclass objects.
 */
package com.sylabex.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mbridge.msdk.foundation.fragment.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import hiltcomponents.GeneratedComponentManager;
import hiltfragments.FragmentViewModels;
import hiltviewmodels.ViewFinder;
import preconditions.Preconditions;

public abstract class HiltPartyUserDetailFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created at most once by generatedComponent; volatile so the unlocked null check sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Taken from FragmentViewModels.isGetContextFixDisabled when the wrapper is built; when true,
     * getContext keeps returning the wrapper even after the superclass context becomes null.
     */
    public boolean hasComponentContext;

    /**
     * Shared by both onAttach overloads so the component lookup runs at most once per fragment
     * instance.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test under componentLock stops two racing
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no superclass context and the flag is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Idempotent: only the first call creates the wrapper and sets the flag, so repeated
        // attaches reuse both.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PartyPresenter component = (PartyPresenter) generatedComponent();
            PartyUserDetailFragment fragment = (PartyUserDetailFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper built from the superclass inflater, so views inflated by this
        // fragment see the wrapped context.
        return cloneInContext.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is still null; a later attach must resolve
        // to the same activity or the check throws.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PartyPresenter component = (PartyPresenter) generatedComponent();
            PartyUserDetailFragment fragment = (PartyUserDetailFragment) this;
            component.getClass();
        }
    }
}

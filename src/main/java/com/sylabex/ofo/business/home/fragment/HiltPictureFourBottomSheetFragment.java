/*
 * Base class that makes a bottom-sheet dialog injectable by Hilt. A volatile, lock-guarded
 * FragmentComponentManager is created on first demand, a j_2 wrapper built from the base context
 * replaces getContext's result, and each inflater is cloned into its own j_2. The injected flag
 * limits the injection step, reached through either onAttach overload, to one run per instance.
 */
package com.sylabex.ofo.business.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPictureFourBottomSheetFragment extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    public j_2 componentManager;

    /**
     * Stays false until ensureComponentManager sets it, so before the first attach getContext
     * returns null whenever the base context is null.
     */
    public boolean directBootAware;

    public volatile FragmentComponentManager hiltComponent;

    /**
     * Used only for the creation step in generatedComponent; later reads skip it.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking once the manager exists; the check is repeated under
        // the lock so concurrent first callers build just one manager.
        if (hiltComponent == null) {
            synchronized (componentLock) {
                if (hiltComponent == null) {
                    hiltComponent = new FragmentComponentManager(this);
                }
            }
        }
        return hiltComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !directBootAware) {
            return null;
        }

        // Builds the wrapper if getContext is called before either onAttach.
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // One-time Hilt injection.
        if (!injected) {
            injected = true;
            HiltPictureFourComponent component = (HiltPictureFourComponent) this.generatedComponent();
            HomePictureFourBottomSheetDialogFragment fragment = (HomePictureFourBottomSheetDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new j_2, separate from componentManager.
        return baseInflater.cloneInContext(new j_2(baseInflater, this));
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = new j_2(super.getContext(), this);
            directBootAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this check, a fragment attached again to a new activity would keep the old
        // activity's wrapper, since ensureComponentManager never replaces it.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureComponentManager();
        // One-time Hilt injection.
        if (!injected) {
            injected = true;
            HiltPictureFourComponent component = (HiltPictureFourComponent) this.generatedComponent();
            HomePictureFourBottomSheetDialogFragment fragment = (HomePictureFourBottomSheetDialogFragment) this;
            component.getClass();
        }
    }
}

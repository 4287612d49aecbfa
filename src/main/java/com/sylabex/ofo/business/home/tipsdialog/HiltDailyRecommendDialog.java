/*
 * Hilt base layer for the daily recommend dialog fragment. It builds one FragmentComponentManager
 * lazily under a lock. It returns a j_2 wrapper around the host context both as the fragment's
 * Context and as its inflater's context, and it routes view model creation through Hilt's fragment
 * factory. Each onAttach overload creates the wrapper before its one-time injection step, and the
 * Activity overload refuses a second attach to a different activity.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDailyRecommendDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    /**
     * Copied from the FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper even after the fragment has lost its host context.
     */
    public boolean hasParentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so the injection step runs once per instance.
     */
    public boolean injected = false;

    public HiltDailyRecommendDialog() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock, so two threads that both saw null still create only
                // one manager.
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only when the fragment has no host context and the flag is off; otherwise the
        // wrapper is created on demand.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto the wrapper gives views inflated for this fragment the wrapper
        // as their context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject; the casts check the component and target types.
            DailyRecommendDialogComponent dialogComponent = (DailyRecommendDialogComponent) this.generatedComponent();
            DailyRecommendDialog dialog = (DailyRecommendDialog) this;
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 wrapper = this.componentManager;
        // Throws IllegalStateException when a wrapper already exists for another activity, as
        // happens when a retained fragment is reattached elsewhere.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            DailyRecommendDialogComponent dialogComponent = (DailyRecommendDialogComponent) this.generatedComponent();
            DailyRecommendDialog dialog = (DailyRecommendDialog) this;
        }
    }
}

/*
 * Hilt base layer for the tips bottom sheet dialog. It creates a single FragmentComponentManager
 * on first request, and it gives out a j_2 wrapper of the host context as both getContext's result
 * and its layout inflater's context. View models come through Hilt's fragment factory. Attaching
 * builds the wrapper first and then runs a one-time injection step. Attaching through an Activity
 * also checks that any existing wrapper belongs to that same activity.
 */
package com.sylabex.ofo.business.home.tipsdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltTipsDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentManager from the host context; later attaches keep this
     * instance.
     */
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean hasParentContext;
    /**
     * Volatile because generatedComponent reads it outside the lock before deciding whether to
     * build it.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Guards the injection step so that it runs only once even when both onAttach overloads fire.
     */
    public boolean injected = false;

    public HiltTipsDialogBase() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock stops concurrent first callers from each building a
                // manager.
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, or after detach while the flag is off; in every other case
        // it returns the wrapper.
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
        // Views inflated through this inflater see the wrapper rather than the plain host context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component has nothing to inject; the casts check the component and target types.
            TipsDialogComponent dialogComponent = (TipsDialogComponent) this.generatedComponent();
            TipsDialog dialog = (TipsDialog) this;
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            // Read from the host context once, at the same moment the wrapper is built.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 wrapper = this.componentManager;
        // Fails with IllegalStateException if the existing wrapper was made for a different
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            TipsDialogComponent dialogComponent = (TipsDialogComponent) this.generatedComponent();
            TipsDialog dialog = (TipsDialog) this;
        }
    }
}

/*
 * Abstract fragment base that connects the gender step to Hilt. It lazily creates one
 * FragmentComponentManager per instance and exposes that manager's component. It also replaces the
 * fragment's context, layout inflater and default view model factory with Hilt-aware ones. On the
 * first attach it builds the context wrapper and reads the component as a GenderStepComponent.
 * Because getContext and onGetLayoutInflater both route through the wrapper, views inflated later
 * get the Hilt context.
 */
package com.sylabex.ofo.business.login.steps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class GenderStepFragmentBase extends BaseFragment2 implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null test in generatedComponent sees a manager that another
     * thread has completely built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is created.
     * When true, getContext keeps returning the wrapper even once the base context is null.
     */
    public boolean contextCreated;
    public boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The outer check avoids synchronizing after the manager exists. The inner check, under
        // componentLock, keeps racing threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to another activity, so a
        // fragment reattached to a new activity fails here.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag keeps the component lookup to one run per instance, even if both onAttach
        // overloads or repeated attaches run.
        if (!this.injected) {
            this.injected = true;
            GenderStepComponent genderStepComponent = (GenderStepComponent) generatedComponent();
            ((StepGenderFragment) this).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            GenderStepComponent genderStepComponent = (GenderStepComponent) generatedComponent();
            ((StepGenderFragment) this).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

/*
 * Dagger Hilt base for a dialog fragment that the attach code treats as a BatchSendDialog.
 * generatedComponent builds a FragmentComponentManager lazily under a lock, and initContext wraps
 * the host context once. getContext and onGetLayoutInflater hand out that wrapper, so views are
 * inflated in it. Either onAttach overload runs the entry-point step at most once per instance.
 */
package com.sylabex.ofo.business.home.batch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import AppRouter.ViewFinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BatchFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean injectedFlag;

    public volatile FragmentComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists, and the second check stops two threads from each creating one.
        if (this.component == null)
            synchronized (this.componentLock) {
                if (this.component == null)
                    this.component = new FragmentComponentManager(this);
            }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null. Then null is returned unless injectedFlag is set,
        // in which case the wrapper built earlier is still returned.
        if (super.getContext() == null && !this.injectedFlag)
            return null;
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The injected flag makes this block run only once, even if both onAttach overloads fire
        // for one attach.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts only check the types.
            BatchFragmentEntryPoint entryPoint = (BatchFragmentEntryPoint)generatedComponent();
            BatchSendDialog dialog = (BatchSendDialog)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read once
            // alongside the wrapper; it decides what getContext returns after detach.
            this.injectedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the existing wrapper belongs to another activity,
        // because initContext never rebuilds it.
        Preconditions.checkState((this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            BatchFragmentEntryPoint entryPoint = (BatchFragmentEntryPoint)generatedComponent();
            BatchSendDialog dialog = (BatchSendDialog)this;
            entryPoint.getClass();
        }
    }
}

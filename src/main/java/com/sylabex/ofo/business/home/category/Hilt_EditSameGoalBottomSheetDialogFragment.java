/*
 * Dagger Hilt base for a bottom-sheet dialog that the attach code treats as an
 * EditSameGoalBottomSheetDialogFragment. A FragmentComponentManager is built lazily under
 * componentLock, and initContext wraps the host context once. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater into it. A guard flag limits the entry-point step in
 * onAttach to a single run per instance.
 */
package com.sylabex.ofo.business.home.category;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import AppRouter.ViewFinder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_EditSameGoalBottomSheetDialogFragment extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean injectedFlag;

    public volatile FragmentComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and the
        // inner check keeps a second thread from making another manager.
        if (this.component == null)
            synchronized (this.componentLock) {
                if (this.component == null)
                    this.component = new FragmentComponentManager(this);
            }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context, for example after detach, null is returned unless injectedFlag is
        // true; then the wrapper from the first attach is handed back.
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
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts only check the types.
            EditSameGoalEntryPoint entryPoint = (EditSameGoalEntryPoint)generatedComponent();
            EditSameGoalBottomSheetDialogFragment fragment = (EditSameGoalBottomSheetDialogFragment)this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a Hilt context wrapper, so every view this dialog inflates sees the
        // wrapper as its context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads, once together with the wrapper, whether FragmentGetContextFix is disabled;
            // this value drives getContext after detach.
            this.injectedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the stored wrapper's activity differs from the one
        // being attached, because the wrapper is never rebuilt.
        Preconditions.checkState((this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag stops this step from repeating when both onAttach overloads run for
        // one attach.
        if (!this.injected) {
            this.injected = true;
            EditSameGoalEntryPoint entryPoint = (EditSameGoalEntryPoint)generatedComponent();
            EditSameGoalBottomSheetDialogFragment fragment = (EditSameGoalBottomSheetDialogFragment)this;
            entryPoint.getClass();
        }
    }
}

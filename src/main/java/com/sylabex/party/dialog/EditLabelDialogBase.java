/*
 * Handles Hilt component access and context for EditLabelDialog, a bottom sheet:
 * generatedComponent builds one FragmentComponentManager on first use, attach builds a j_2 context
 * that getContext returns, and onGetLayoutInflater clones the inflater with a new j_2. The cast to
 * DialogScopeMarker runs once per instance, whichever onAttach overload arrives first.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import approuter.ViewFinder;
import viewmodels.FragmentViewModels;
import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EditLabelDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Volatile so generatedComponent can read it without the lock after it has been set once.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Both tests must hold to return null: no host context and contextReady false, as before
        // the first attach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewFinder.getFragmentFactory receives this fragment and the superclass default factory,
        // and its result is what view models use.
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Only the first attach gets here; a generated component lacking DialogScopeMarker would
        // throw ClassCastException on the cast.
        DialogScopeMarker dialogScopeMarker = (DialogScopeMarker) generatedComponent();
        EditLabelDialog editLabelDialog = (EditLabelDialog) this;
        dialogScopeMarker.getClass();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the clone see a j_2 as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        // Lazily made: the first attach fixes both the j_2 and contextReady, computed from that
        // attach's context.
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.contextReady = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds the j_2 from any earlier attach, read before ensureComponentManager so the
        // activity comparison is meaningful; checkState throws IllegalStateException on a
        // mismatch.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DialogScopeMarker dialogScopeMarker = (DialogScopeMarker) generatedComponent();
        EditLabelDialog editLabelDialog = (EditLabelDialog) this;
        dialogScopeMarker.getClass();
    }
}

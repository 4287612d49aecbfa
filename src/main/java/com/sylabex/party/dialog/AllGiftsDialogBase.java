/*
 * Sets up Hilt injection support for AllGiftsDialog, a bottom sheet: one FragmentComponentManager
 * per instance created on first request, a j_2 context built on attach, and layout inflation
 * through a clone carrying a j_2. Each onAttach overload builds the j_2 before anything else and
 * casts the component to AllGiftsDialog_GeneratedInjector at most once per instance.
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

public abstract class AllGiftsDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager component;
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while component is still null; the repeated test inside it keeps
        // a second thread from replacing a manager the first one just built.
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
        // Returns null only when the fragment has no host context and contextReady is false; in
        // every other case callers get the j_2.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models resolve through whatever ViewFinder.getFragmentFactory returns for this
        // fragment and the superclass default factory.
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
        // Guarded by injected, so a second attach or the other onAttach overload skips this cast.
        AllGiftsDialog_GeneratedInjector baseFragment2 = (AllGiftsDialog_GeneratedInjector) generatedComponent();
        AllGiftsDialog allGiftsDialog = (AllGiftsDialog) this;
        baseFragment2.getClass();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a j_2 built from the original inflater and this fragment, so inflated
        // views see it as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.contextReady = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager runs: a re-attach to another activity fails
        // checkState with IllegalStateException, while a first attach, seeing null, passes.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        AllGiftsDialog_GeneratedInjector baseFragment2 = (AllGiftsDialog_GeneratedInjector) generatedComponent();
        AllGiftsDialog allGiftsDialog = (AllGiftsDialog) this;
        baseFragment2.getClass();
    }
}

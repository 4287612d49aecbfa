/*
 * Backs AnnouncementEditDialog, a bottom sheet, with Hilt support: a lazily created
 * FragmentComponentManager, a j_2 context produced on attach and returned by getContext, and a
 * layout inflater cloned with its own j_2. The injected flag lets the cast of the generated
 * component to AnnouncementEditDialog_GeneratedInjector happen once, whichever onAttach overload
 * fires first.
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

public abstract class AnnouncementEditDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Volatile pairs with componentLock in generatedComponent so a manager published by one thread
     * is seen fully built by others.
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
        // Example: after detach super.getContext() is null, so the result is null when
        // contextReady is false and the retained j_2 when it is true.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the j_2 from the context just attached, before injection, so getContext already
        // has it.
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        AnnouncementEditDialog_GeneratedInjector cpRankEntry2 = (AnnouncementEditDialog_GeneratedInjector) generatedComponent();
        AnnouncementEditDialog announcementEditDialog = (AnnouncementEditDialog) this;
        cpRankEntry2.getClass();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // The j_2 and contextReady are made only on the first call; once set, a later attach
            // keeps the original j_2 and flag.
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.contextReady = FragmentViewModels.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureComponentManager so only a j_2 from a previous attach is compared;
        // checkState throws IllegalStateException if its activity is not the one now attaching.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Either overload may run first; whichever does sets injected and the other returns here.
        if (this.injected) {
            return;
        }
        this.injected = true;
        AnnouncementEditDialog_GeneratedInjector cpRankEntry2 = (AnnouncementEditDialog_GeneratedInjector) generatedComponent();
        AnnouncementEditDialog announcementEditDialog = (AnnouncementEditDialog) this;
        cpRankEntry2.getClass();
    }
}

/*
 * Adds a Hilt component, a j_2 context and a j_2-backed inflater to a BaseDialogFragment. One
 * FragmentComponentManager is made on first demand and answers every generatedComponent call. The
 * j_2 and its companion flag are made once by ensureComponentContext, which getContext and both
 * attach overloads call. The injected flag limits the attach-time casts to a single run.
 */
package com.sylabex.party.likebox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;

import fragment.FragmentViewModels;
import injection.ComponentHolder;
import util.Preconditions;
import viewmodel.ViewModelFactories;

/**
 * Meant only for LikeBoxConfirmDialog: the attach step casts this to it, so any other subclass fails on
 * attach.
 */
public abstract class LikeBoxFragmentHiltBase extends BaseDialogFragment implements ComponentHolder {
    /**
     * Set once by ensureComponentContext and never cleared here. getContext returns it, and
     * onAttach(Activity) checks new hosts against it.
     */
    public j_2 componentContext;
    /**
     * Only assigned in the same step that creates componentContext, so true implies
     * componentContext is non-null.
     */
    public boolean contextFlag;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read plus a second check under componentLock guarantees one manager even
        // when threads race on the first call.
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
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both overloads test and set this flag, so an attach that passes through both of them
        // casts only once. A null component would throw from getClass.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the type checks remain.
            LikeBoxConfirmDialog fragment = (LikeBoxConfirmDialog) this;
            ((LikeBoxFragmentComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.getContext(), this);
            this.contextFlag = FragmentViewModels.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 currentContext = this.componentContext;
        // Rejects a second attach whose activity differs from the one found from the existing j_2.
        // With no j_2 yet, the check passes.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the type checks remain.
            LikeBoxConfirmDialog fragment = (LikeBoxConfirmDialog) this;
            ((LikeBoxFragmentComponent) generatedComponent()).getClass();
        }
    }
}

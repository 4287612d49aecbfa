/*
 * Adds Hilt support to a view-binding fragment: a lazily locked component manager, a context
 * wrapper, a wrapping layout inflater and a Hilt view-model factory. Either onAttach overload
 * creates the wrapper once and then runs a block that the shared injected flag limits to one run.
 * After attach, getContext returns the wrapper, and inflaters are cloned around a wrapper of the
 * original inflater.
 */
package com.sylabex.ofo.business.timeline.friends;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatFragment;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFriendListFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatFragment<VB> implements GeneratedComponentManager<Object> {
    public j_2 contextWrapper;
    /**
     * Set from FragmentGetContextFix only when the wrapper is first created; when true, getContext
     * still returns the wrapper after the base context has become null.
     */
    public boolean isContextReady;
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new j_2(super.getContext(), this);
            this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null; in every other case the wrapper
        // is created on demand and returned.
        if (super.getContext() == null && !this.isContextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component and the fragment are only type-checked; no members are injected.
            FriendListInjector injector = (FriendListInjector) generatedComponent();
            FriendListFragment fragment = (FriendListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapper as their context rather than the plain inflater's
        // context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws with this message when a wrapper already exists and h_2.b of it differs from the
        // new activity, so a fragment is never re-attached to another activity with its old
        // wrapper.
        Preconditions.checkState(this.contextWrapper == null || h_2.b(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component and the fragment are only type-checked; no members are injected.
            FriendListInjector injector = (FriendListInjector) generatedComponent();
            FriendListFragment fragment = (FriendListFragment) this;
        }
    }
}

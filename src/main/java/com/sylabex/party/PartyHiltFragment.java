/*
 * Dialog fragment base that wires Hilt into its lifecycle. generatedComponent lazily builds one
 * h_2 holder under a lock. ensureComponentManager creates the j_2 object once from the base
 * context, and getContext and onGetLayoutInflater hand that object out in place of the plain
 * context. Both onAttach overloads run ensureComponentManager and a one-time injection step
 * guarded by injectionDone.
 */
package com.sylabex.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PartyHiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.j_2 componentManager;
    public boolean injected;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built holder
     * to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the holder exists. The second check, inside the
        // lock, stops two threads from each creating one.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // The base context is null while the fragment is unattached. Unless the injected flag is
        // set, null is returned rather than building a manager without a context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // This runs once per instance even though both onAttach overloads can fire for one attach.
        // The cast means a subclass that is not an AvatarReviewFragment throws ClassCastException
        // here, and getClass throws if the component is null.
        if (!this.injectionDone) {
            this.injectionDone = true;
            PartyActionHandler component = (PartyActionHandler) generatedComponent();
            AvatarReviewFragment fragment = (AvatarReviewFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.componentManager;
        // The check runs before ensureComponentManager, so it passes on the first attach. Later it
        // fails with the given message if h_2.b of the existing manager is not this activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.h_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            PartyActionHandler component = (PartyActionHandler) generatedComponent();
            AvatarReviewFragment fragment = (AvatarReviewFragment) this;
            component.getClass();
        }
    }
}

/*
 * Abstract base for PartyDailyTaskSignInDialog that provides a dialog fragment with a Hilt
 * fragment component built on first use. On attach, through either overload, the context wrapper
 * is built once and the component is cast a single time to DailyTaskSignInDialogEntryPoint. That
 * wrapper is what getContext returns and what inflation uses, while view models come from Hilt's
 * fragment factory layered on the default.
 */
package com.sylabex.party.dailytask;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PartyDailyTaskSignInDialog
    extends BaseDialogFragment
    implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Volatile so the unlocked check in generatedComponent sees the manager only once fully built;
     * componentLock guards creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Outer check skips the lock on the common path; the inner one ensures racing first
        // callers create a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context and the fix is active; with the fix
        // disabled, the wrapper from an earlier attach is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone receive the wrapper and can resolve the fragment
        // component through it.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Only the first call does work, fixing both the wrapper and the fix flag from that first
        // base context.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectIfNecessary() {
        // Both onAttach overloads arrive here; the flag is set first so a repeated call does
        // nothing.
        if (!injected) {
            injected = true;
            DailyTaskSignInDialogEntryPoint entryPoint = (DailyTaskSignInDialogEntryPoint) generatedComponent();
            PartyDailyTaskSignInDialog dialog = (PartyDailyTaskSignInDialog) this;
            // The entry point has no inject method; only its null check remains.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException if a wrapper already made belongs to another activity than
        // the one passed in.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNecessary();
    }
}

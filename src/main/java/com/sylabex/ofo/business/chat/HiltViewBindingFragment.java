/*
 * Hilt base for a view-binding BaseCompatFragment whose concrete class must be ChatTabsFragment,
 * or the first attach throws ClassCastException. It lazily builds a FragmentComponentManager under
 * double-checked locking. It wraps the host context in a Hilt wrapper that getContext returns and
 * that the layout inflater is cloned onto, and it routes the default ViewModel factory through
 * Hilt. Both onAttach overloads build the wrapper and fetch the component once, guarded by
 * injectionDone.
 */
package com.sylabex.ofo.business.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.sylabex.compat.BaseCompatFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltViewBindingFragment<VB extends ViewBinding> extends BaseCompatFragment<VB> implements GeneratedComponentManager<Object> {


    public ContextWrapper componentContext;
    /**
     * This is set from FragmentGetContextFix together with the wrapper; when it is true,
     * getContext returns the wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in generatedComponent never observes a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * One flag for both onAttach overloads, so the component is fetched only on the first of them
     * to run.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check keeps racing threads from creating two.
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
        // hasContext is false only when there is no host context and contextInjected is false;
        // then null is returned without building a wrapper.
        boolean hasContext;
        if (super.getContext() == null && !contextInjected) {
            hasContext = false;
        } else {
            hasContext = true;
        }

        if (hasContext) {
            ensureComponentContext();
            return componentContext;
        } else {
            return null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The body runs once. contextInjected is assigned only here, so when it is true
        // componentContext is already non-null.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super.onAttach first makes super.getContext() non-null before the wrapper is
        // built from it.
        super.onAttach(context);
        ensureComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            // The casts only check the component and fragment types.
            ChatMarkerFour component = (ChatMarkerFour) generatedComponent();
            ChatTabsFragment fragment = (ChatTabsFragment) this;
            // A null component passes the cast but fails on this call with NullPointerException.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone receive the component wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean unattached;
        // unattached is true only before a wrapper exists. After that, checkState fails unless the
        // wrapper's activity is the activity passed now.
        if (componentContext != null) {
            unattached = false;
        } else {
            unattached = true;
        }

        Preconditions.checkState(unattached || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            ChatMarkerFour component = (ChatMarkerFour) generatedComponent();
            ChatTabsFragment fragment = (ChatTabsFragment) this;
            component.getClass();
        }
    }
}

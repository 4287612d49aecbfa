/*
 * Adds Hilt injection support to a plain fragment. It lazily builds a component manager for itself
 * and hands out a context wrapper and a cloned layout inflater tied to that component. Default
 * ViewModel creation goes through Hilt's fragment factory. On attach, the wrapper is made and
 * checked against the host activity. Then a one-time injection step casts the component to
 * ChatDialogFragmentComponent and this fragment to CoverDialogFragment. Any other subclass
 * therefore fails with ClassCastException when attached.
 */
package com.sylabex.ofo.business.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * This is the context wrapper getContext returns. It is made once by ensureComponentManager
     * and kept for the fragment's life.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Volatile so that a thread skipping the lock in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentCache;

    public final Object componentLock = new Object();

    /**
     * Guards the injection block in both onAttach overloads.
     */
    public boolean isInjected = false;

    /**
     * Copied from the Hilt get-context flag when the wrapper is made. When true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean contextReady = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once the manager exists, and the
        // inner test stops two threads from each creating one.
        if (this.generatedComponentCache == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentCache == null) {
                    this.generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null comes back only while no base context exists and contextReady is false, which
        // covers before the first attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Must run when a base context exists, because the wrapper is built around
            // super.getContext().
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager2 = this.componentManager;
        // Fails fast when an existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(componentManager2 == null || FragmentComponentManager.findActivity(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Keeps the injection block to a single run across both overloads and any later re-attach.
        if (!this.isInjected) {
            this.isInjected = true;
            ChatDialogFragmentComponent component = (ChatDialogFragmentComponent) generatedComponent();
            CoverDialogFragment fragment = (CoverDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.isInjected) {
            this.isInjected = true;
            ChatDialogFragmentComponent component = (ChatDialogFragmentComponent) generatedComponent();
            CoverDialogFragment fragment = (CoverDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone is bound to a wrapper around this fragment, so views inflated through it see
        // the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

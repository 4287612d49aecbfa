/*
 * Hilt injection base for a profile dialog built on BaseDialogFragment. It keeps one lazily built
 * component manager and gives out a context wrapper and an inflater clone tied to that component.
 * Default ViewModel creation is routed through Hilt's fragment factory. During attach it creates
 * the wrapper, checks that it matches the host activity, and runs an injection step only once.
 * That step casts the component to ProfileCardCoverPreviewComponent and this object to
 * ProfileCardCoverPreviewDialogFragment, so another subclass would fail with ClassCastException.
 */
package com.sylabex.ofo.business.chat.dialog;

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

public abstract class HiltCompatProfileDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * The wrapper getContext returns. ensureComponentManager sets it once, on the first call that
     * finds it null.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Volatile so readers that skip the lock see the manager only after it is fully built.
     */
    public volatile FragmentComponentManager generatedComponentCache;

    /**
     * Lock used only while the component manager is first created.
     */
    public final Object componentLock = new Object();

    /**
     * Becomes true the first time an onAttach overload reaches the injection block.
     */
    public boolean isInjected = false;

    /**
     * Holds the Hilt get-context flag read when the wrapper was made. When true, getContext keeps
     * returning the wrapper after the base context disappears.
     */
    public boolean contextReady = false;

    @Override
    public final Object generatedComponent() {
        // The outer test avoids synchronizing on every call, and the inner test, under the lock,
        // ensures only one manager is ever assigned.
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
        // Null is returned while the base context is missing and contextReady is false, as before
        // the first attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited default so that ViewModels created without a
        // factory go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // The base context must already exist, because the wrapper is built around it.
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager2 = this.componentManager;
        // If a wrapper already exists, it must point to the same activity as this attach,
        // otherwise the state check throws.
        Preconditions.checkState(componentManager2 == null || FragmentComponentManager.findActivity(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both attach overloads share this flag, so the injection block runs at most once per
        // instance.
        if (!this.isInjected) {
            this.isInjected = true;
            ProfileCardCoverPreviewComponent component = (ProfileCardCoverPreviewComponent) generatedComponent();
            ProfileCardCoverPreviewDialogFragment fragment = (ProfileCardCoverPreviewDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.isInjected) {
            this.isInjected = true;
            ProfileCardCoverPreviewComponent component = (ProfileCardCoverPreviewComponent) generatedComponent();
            ProfileCardCoverPreviewDialogFragment fragment = (ProfileCardCoverPreviewDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapper bound to this fragment gives inflated views a context that
        // reaches the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

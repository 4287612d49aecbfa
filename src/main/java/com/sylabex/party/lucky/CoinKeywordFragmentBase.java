/*
 * Lazily builds one Hilt fragment component manager, wraps the host context in a component-aware
 * wrapper, and runs a one-time, type-checked injection step for SendLuckyBagCoinAndKeywordFragment
 * on attach. Either onAttach overload creates the wrapper through initContextWrapper. getContext
 * and the layout inflater then hand out that wrapper in place of the raw host context.
 */
package com.sylabex.party.lucky;

import com.sylabex.compat.BaseCompatFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CoinKeywordFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatFragment<VB> implements GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentCache;
    public final java.lang.Object componentLock = new java.lang.Object();
    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // This is double-checked locking. The volatile field lets the unlocked check see a manager
        // that another thread has published. The second check, inside componentLock, stops two
        // racing threads from each creating a manager.
        if (generatedComponentCache == null) {
            synchronized (componentLock) {
                if (generatedComponentCache == null) {
                    generatedComponentCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentCache.generatedComponent();
    }

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;

    @Override
    public final android.content.Context getContext() {
        // Before the first attach this returns null. After detach it still returns the cached
        // wrapper when contextReady is true, and null otherwise.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return componentManager;
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @androidx.annotation.CallSuper
    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);

        initContextWrapper();

        // Both onAttach overloads contain this step, and the flag limits it to whichever runs
        // first. The casts throw ClassCastException unless the component implements
        // CoinKeywordFragmentComponent and this object is a SendLuckyBagCoinAndKeywordFragment.
        if (!injected) {
            injected = true;
            CoinKeywordFragmentComponent component = (CoinKeywordFragmentComponent) generatedComponent();
            SendLuckyBagCoinAndKeywordFragment fragment = (SendLuckyBagCoinAndKeywordFragment) this;
            component.getClass();
        }
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(
            @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the component wrapper as its context, so views inflated by
        // this fragment see that wrapper rather than the host context.
        return inflater.cloneInContext(
                (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentManager == null) {
            android.content.Context context = super.getContext();
            componentManager =
                    (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // This is true when Hilt's FragmentGetContextFix is disabled for this host, and it
            // then lets getContext keep returning the wrapper after detach.
            contextReady =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // happens when the same instance is attached to a new activity.
        Preconditions.checkState(componentManager == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                                componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            CoinKeywordFragmentComponent component = (CoinKeywordFragmentComponent) generatedComponent();
            SendLuckyBagCoinAndKeywordFragment fragment = (SendLuckyBagCoinAndKeywordFragment) this;
            component.getClass();
        }
    }
}

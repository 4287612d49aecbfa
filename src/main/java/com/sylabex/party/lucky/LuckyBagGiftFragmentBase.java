/*
 * Lazily builds one Hilt fragment component manager for SendLuckyBagGiftFragment, wraps the host
 * context in a component-aware wrapper, and runs a one-time injection step on attach.
 * initContextWrapper creates the wrapper the first time either onAttach overload runs. getContext
 * and the layout inflater then supply that wrapper instead of the host context.
 */
package com.sylabex.party.lucky;

import com.sylabex.compat.BaseCompatFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class LuckyBagGiftFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatFragment<VB>
        implements GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentCache;
    public final java.lang.Object componentLock = new java.lang.Object();
    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // The unlocked check avoids locking once the volatile field is set. The check repeated
        // under componentLock ensures only one manager is created when threads race.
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
        // This returns null until the first attach. After detach it keeps returning the cached
        // wrapper only if contextReady is true.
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

        // Only the first of the two onAttach overloads to run gets past this flag. The casts throw
        // ClassCastException unless the component is a GiftFragmentComponent and this object is a
        // SendLuckyBagGiftFragment.
        if (!injected) {
            injected = true;
            GiftFragmentComponent component = (GiftFragmentComponent) generatedComponent();
            SendLuckyBagGiftFragment fragment = (SendLuckyBagGiftFragment) this;
            component.getClass();
        }
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(
            @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater receive the component wrapper as their
        // context instead of the host context.
        return inflater.cloneInContext(
                (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentManager == null) {
            android.content.Context context = super.getContext();
            componentManager =
                    (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // This is set from Hilt's FragmentGetContextFix flag for the current host, and when
            // true, getContext still returns the wrapper after detach.
            contextReady =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException if a wrapper exists for a different activity, meaning this
        // instance was attached to a new activity.
        Preconditions.checkState(componentManager == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                                componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            GiftFragmentComponent component = (GiftFragmentComponent) generatedComponent();
            SendLuckyBagGiftFragment fragment = (SendLuckyBagGiftFragment) this;
            component.getClass();
        }
    }
}

/*
 * Gives SendLuckyBagDialog Hilt-style wiring on top of the bottom-sheet base: a lazily created
 * fragment component manager, a component-aware wrapper around the host context, and a one-time
 * injection step during attach. initContextWrapper builds the wrapper once. getContext and
 * onGetLayoutInflater then return or use that wrapper in place of the raw host context.
 */
package com.sylabex.party.lucky;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class LuckyBagDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentCache;
    public final java.lang.Object componentLock = new java.lang.Object();
    public boolean injected = false;

    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // The first null check skips the lock once the manager exists. The second check, under
        // componentLock, keeps two racing threads from building two managers, and volatile makes
        // the published manager visible to both.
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
        // Before the first attach this yields null. After detach it still yields the cached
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

        // The flag keeps this step to one run across both onAttach overloads. The casts throw
        // ClassCastException unless the component is a LuckyBagDialogComponent and this object is
        // a SendLuckyBagDialog.
        if (!injected) {
            injected = true;
            LuckyBagDialogComponent component = (LuckyBagDialogComponent) generatedComponent();
            SendLuckyBagDialog dialog = (SendLuckyBagDialog) this;
            component.getClass();
        }
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(
            @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the component wrapper as its context, so views inflated for the
        // dialog get that wrapper rather than the host.
        return inflater.cloneInContext(
                (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (componentManager == null) {
            android.content.Context context = super.getContext();
            componentManager =
                    (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // This is true when Hilt's FragmentGetContextFix is disabled for this host, and it
            // then lets getContext return the wrapper after detach.
            contextReady =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);

        // Fails with IllegalStateException when a wrapper already exists for a different activity,
        // which happens if this instance is reattached to a new host.
        Preconditions.checkState(componentManager == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                                componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initContextWrapper();

        if (!injected) {
            injected = true;
            LuckyBagDialogComponent component = (LuckyBagDialogComponent) generatedComponent();
            SendLuckyBagDialog dialog = (SendLuckyBagDialog) this;
            component.getClass();
        }
    }
}

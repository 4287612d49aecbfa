/*
 * Hilt support for a bottom sheet dialog that must be a StartPartyDialog, which onAttach checks
 * with a cast. One FragmentComponentManager is created lazily per instance, the fragment's context
 * and inflater are wrapped in j_2 contexts tied to this fragment, and view models are produced
 * through Hilt's fragment factory. The attach callbacks create the wrapper and then perform the
 * one-time component lookup, and getContext keeps returning that wrapper.
 */
package com.sylabex.party.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class StartPartyDialogBase extends com.sylabex.ofo.business.components.BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public j_2 componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // With double-checked locking, the volatile field lets later calls skip the lock, and the
        // inner check prevents duplicate managers under concurrent first calls.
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
        // The only null result is for a missing base context with a false flag. Otherwise the j_2
        // wrapper is returned, built on demand.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The flag limits the lookup to one run per instance. The casts throw ClassCastException
        // on a component that is not DialogStateMarker or a subclass other than StartPartyDialog.
        if (!injected) {
            injected = true;
            DialogStateMarker dialogStateMarker = (DialogStateMarker) generatedComponent();
            StartPartyDialog startPartyDialog = (StartPartyDialog) this;
            dialogStateMarker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here see a j_2 context derived from the original inflater and this
        // fragment.
        return layoutInflater.cloneInContext(new j_2(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        // The wrapper is built on the first call and never cleared here, so it stays bound to that
        // first context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new j_2(context, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = componentContext;
        // Throws IllegalStateException when reattached to a different activity than the existing
        // wrapper resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            DialogStateMarker dialogStateMarker = (DialogStateMarker) generatedComponent();
            StartPartyDialog startPartyDialog = (StartPartyDialog) this;
            dialogStateMarker.getClass();
        }
    }
}

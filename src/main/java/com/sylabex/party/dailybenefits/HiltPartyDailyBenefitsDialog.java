/*
 * Dagger Hilt support base for the party daily benefits dialog fragment. It creates an h_2
 * component manager lazily under a lock and returns a context and inflater wrapped in j_2. On the
 * first attach through either onAttach overload, it fetches the component as
 * PartyDailyBenefitsComponent and casts itself to PartyDailyBenefitsDialog, so only that subclass
 * attaches without ClassCastException. componentContext, built once by ensureComponentContext, and
 * injectedFlag, set on the first attach, are the shared state.
 */
package com.sylabex.party.dailybenefits;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPartyDailyBenefitsDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile, so the double-checked creation in generatedComponent publishes a fully
     * built manager.
     */
    public volatile h_2 componentManager;
    public final Object componentLock = new Object();
    /**
     * Holds the FragmentGetContextFix result read on the first ensureComponentContext call. When
     * true, getContext keeps returning the wrapper after super's context is gone.
     */
    public boolean injected = false;
    /**
     * Makes the attach-time component fetch happen once, whichever onAttach runs first.
     */
    public boolean injectedFlag = false;
    /**
     * Created once. onAttach(Activity) uses it to spot a second attach to a different activity.
     */
    public j_2 componentContext;

    /**
     * Only the first caller or callers take the lock, and the second null check inside it keeps
     * creation to a single manager.
     */
    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Null is returned only when super has no context and injected is false. Every other call gets
     * the lazily built wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's default factory, so view models from this dialog come through the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Called after super.onAttach, so the captured context belongs to the host being attached.
        ensureComponentContext();
        if (!injectedFlag) {
            injectedFlag = true;
            // The component declares no members to inject into this dialog.
            PartyDailyBenefitsComponent component = (PartyDailyBenefitsComponent) generatedComponent();
            PartyDailyBenefitsDialog dialog = (PartyDailyBenefitsDialog) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this dialog receive a j_2 built from the inflater and this fragment,
        // not the raw inflater context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls return at once.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new j_2(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 componentContext = this.componentContext;
        // The first attach passes because componentContext is null. A later attach throws
        // IllegalStateException with this message if h_2.b of the stored context is a different
        // activity.
        Preconditions.checkState(componentContext == null || h_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injectedFlag) {
            injectedFlag = true;
            // The component declares no members to inject into this dialog.
            PartyDailyBenefitsComponent component = (PartyDailyBenefitsComponent) generatedComponent();
            PartyDailyBenefitsDialog dialog = (PartyDailyBenefitsDialog) this;
            component.getClass();
        }
    }
}

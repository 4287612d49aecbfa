/*
 * Gives a bottom sheet fragment a lazily built component, wraps its context and layout inflater in
 * j_2 objects, and routes ViewModel creation through DefaultViewModelFactories. Both onAttach
 * overloads call initContext and then run a one-time step that casts the component and this object
 * to their concrete types. The context wrapper, the component manager and the injection step are
 * each set up at most once per instance.
 */
package com.sylabex.party.matching;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltMatchingBaseFragment extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    public j_2 contextWrapper;
    public boolean contextChecked;
    /**
     * Volatile, so a manager assigned under componentLock by one thread is seen fully built by any
     * thread that reads it outside the lock.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check inside the lock matters when two threads both saw null: only
                // the first to enter creates the manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and initContext has not stored a true
        // flag. Once contextChecked is true, the old wrapper is still returned after the host
        // context goes away.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            // The component interface is empty, so only the type checks and a null check remain.
            MatchingFragmentComponent component = (MatchingFragmentComponent) generatedComponent();
            PartyMatchResultFragment fragment = (PartyMatchResultFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void initContext() {
        if (contextWrapper == null) {
            contextWrapper = new j_2(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when h_2.b of the existing wrapper is this same
        // activity object; otherwise checkState throws with the message shown.
        Preconditions.checkState(contextWrapper == null || h_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            MatchingFragmentComponent component = (MatchingFragmentComponent) generatedComponent();
            PartyMatchResultFragment fragment = (PartyMatchResultFragment) this;
            component.getClass();
        }
    }
}

/*
 * Gives a dialog fragment Hilt support: a lazily created FragmentComponentManager supplies the
 * component, a j_2 wrapper stands in for the context, and ViewModels come from Hilt's fragment
 * factory. The injected flag lets only the first onAttach call to run, of either overload, perform
 * the cast to HiltCompatFragmentComponent.
 */
package com.sylabex.ofo.business.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCompatFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set by ensureComponentManager and reused on every later getContext call.
     */
    public j_2 componentManager;
    public boolean directBootAware;
    /**
     * Volatile pairs with componentLock so a thread that skips the lock still sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager hiltComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The fast path reads without locking; the second null check inside the lock stops two
        // threads from each creating a manager.
        if (this.hiltComponent == null) {
            synchronized (this.componentLock) {
                if (this.hiltComponent == null) {
                    this.hiltComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.hiltComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the base context is null and the flag is false; either other
        // case yields the wrapper.
        if (super.getContext() == null && !this.directBootAware) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // One-time Hilt injection.
        if (!injected) {
            injected = true;
            HiltCompatFragmentComponent component = (HiltCompatFragmentComponent) generatedComponent();
            BulbAnimationFragment fragment = (BulbAnimationFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone's context is a fresh j_2 around the base inflater, not componentManager.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Guarded by the null check, so a second attach does not rebuild the wrapper or
            // re-read the flag.
            this.componentManager = new j_2(super.getContext(), this);
            this.directBootAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextWrapper = this.componentManager;
        // Starts true so a first attach, with no wrapper yet, always passes; it turns false only
        // when the wrapper's activity differs from this one.
        boolean sameActivity = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // One-time Hilt injection.
        if (!injected) {
            injected = true;
            HiltCompatFragmentComponent component = (HiltCompatFragmentComponent) generatedComponent();
            BulbAnimationFragment fragment = (BulbAnimationFragment) this;
            component.getClass();
        }
    }
}

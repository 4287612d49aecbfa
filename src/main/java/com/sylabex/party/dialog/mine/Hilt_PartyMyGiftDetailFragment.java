/*
 * Adds Hilt's injection plumbing to a BaseFragment2: a component holder created once on demand, a
 * component context that getContext and the layout inflater hand out, Hilt's default ViewModel
 * factory, and a one-time step run on attach. Both onAttach overloads first build the component
 * context, then run that step only while injected is false, so it happens at most once per
 * instance however many attaches occur.
 */
package com.sylabex.party.dialog.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PartyMyGiftDetailFragment extends BaseFragment2 implements GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.j_2 componentContext;
    public boolean contextFallback;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built holder.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller that still finds it null under the lock
        // creates the holder; later calls skip the lock entirely.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only while the host context is gone and contextFallback is false; otherwise the
        // component context is built if needed and returned.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            PartyMyGiftDetailFragmentComponent component = (PartyMyGiftDetailFragmentComponent) generatedComponent();
            PartyMyGiftDetailFragment fragment = (PartyMyGiftDetailFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component context built from it and this fragment, so views
        // this fragment inflates get that context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // Created once, so later attaches reuse the first context and the contextFallback value
        // read with it.
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            contextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 currentContext = this.componentContext;
        // Fails through Preconditions.checkState when an earlier attach left a component context
        // that does not match the activity now attaching.
        Preconditions.checkState(currentContext == null || dagger.hilt.android.internal.managers.h_2.b(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            PartyMyGiftDetailFragmentComponent component = (PartyMyGiftDetailFragmentComponent) generatedComponent();
            PartyMyGiftDetailFragment fragment = (PartyMyGiftDetailFragment) this;
            component.getClass();
        }
    }
}

/*
 * Connects the IM kit's ConversationListFragment to Dagger Hilt. On attach it caches a
 * FragmentContextWrapper around the host context, then, only once, casts the component of a lazily
 * built FragmentComponentManager to ConversationListFragmentInjector. getContext,
 * onGetLayoutInflater and the ViewModel factory all hand out Hilt wrappers tied to this fragment,
 * so they depend on the wrapper existing after attach.
 */
package com.sylabex.party.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.rong.imkit.conversationlist.ConversationListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PartyConversationListFragment extends ConversationListFragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read from FragmentGetContextFix when the wrapper is first built; when true, getContext still
     * returns the wrapper after detach.
     */
    public boolean allowDetachedContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so the injection step runs at most once per fragment
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Because the wrapper is cached, a fragment reattached to a new activity would keep the
        // old one; the check passes only for no wrapper yet or the same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and fragment types; the injector declares no members.
            ConversationListFragmentInjector conversationListFragmentInjector = (ConversationListFragmentInjector) generatedComponent();
            PartyConversationListFragment partyConversationListFragment = (PartyConversationListFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext() already returns the host context
        // the wrapper is built from.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Only checks the component and fragment types; the injector declares no members.
            ConversationListFragmentInjector conversationListFragmentInjector = (ConversationListFragmentInjector) generatedComponent();
            PartyConversationListFragment partyConversationListFragment = (PartyConversationListFragment) this;
        }
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls keep both unchanged.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: once detached, super.getContext() is null; with the flag false the result is
        // null, and with it true the cached wrapper comes back.
        if (super.getContext() == null && !this.allowDetachedContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested by this fragment are created
        // through Hilt's defaults.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper bound to this fragment, so inflated views get the
        // fragment's context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; the volatile field makes a manager set by one
        // thread visible to the unlocked check in others.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}

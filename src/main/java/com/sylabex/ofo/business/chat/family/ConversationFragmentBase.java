/*
 * Hilt wiring for a Rong IM ConversationFragment: it builds the fragment component lazily, wraps
 * the host context and runs a one-time component step on attach. Both onAttach overloads create
 * the wrapper before checking the shared injected flag. Because of that, getContext and
 * onGetLayoutInflater can hand out the wrapper as soon as the fragment is attached, while only the
 * first attach performs the step.
 */
package com.sylabex.ofo.business.chat.family;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import io.rong.imkit.conversation.ConversationFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ConversationFragmentBase extends ConversationFragment implements GeneratedComponentManager<Object> {
    public dagger.hilt.android.internal.managers.j_2 viewComponentManager;
    public boolean contextFixEnabled;
    public volatile dagger.hilt.android.internal.managers.h_2 fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field and componentLock builds one h_2 even
        // when several threads make the first call at once.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; when the flag is
        // true, the wrapper is still returned.
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's DefaultViewModelFactories wraps the superclass factory for view models requested
        // from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            // The flag holds whether FragmentGetContextFix is disabled for this host, and it is
            // set only once, together with the wrapper.
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext yields the host when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing to inject; the casts only check the component and host types.
        ConversationFragmentComponent component = (ConversationFragmentComponent) generatedComponent();
        FamilyConversationFragment fragment = (FamilyConversationFragment) this;
        component.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context built from the inflater and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 wrapper = this.viewComponentManager;
        // Throws IllegalStateException with this message if a wrapper exists and h_2.b of it
        // differs from this activity.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.h_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ConversationFragmentComponent component = (ConversationFragmentComponent) generatedComponent();
        FamilyConversationFragment fragment = (FamilyConversationFragment) this;
        component.getClass();
    }
}

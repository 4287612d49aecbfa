/*
 * Hilt base for a Rong ConversationFragment whose concrete class must be OfoConversationFragment,
 * or the first attach throws ClassCastException. It lazily builds a FragmentComponentManager under
 * double-checked locking. It wraps the host context in a Hilt wrapper that getContext returns and
 * that the layout inflater is cloned onto, and it routes the default ViewModel factory through
 * Hilt. Both onAttach overloads build the wrapper and fetch the component, and the shared
 * injectionDone flag limits the fetch to the first attach.
 */
package com.sylabex.ofo.business.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import io.rong.imkit.conversation.ConversationFragment;

public abstract class HiltConversationFragment extends ConversationFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * This is copied from FragmentGetContextFix when the wrapper is built; when it is true,
     * getContext keeps returning the wrapper even after the host context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked first check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is fetched only on whichever attach runs
     * first.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With contextInjected false this
        // returns null; with it true, the cached wrapper is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // The body runs once. contextInjected is set only here, so whenever it is true
        // componentContext is already non-null.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first, so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The generated injector has no members to inject; the casts only check the types.
            ChatFragmentComponent component = (ChatFragmentComponent) this.generatedComponent();
            OfoConversationFragment fragment = (OfoConversationFragment) this;
            // A null component passes the cast but fails here with NullPointerException.
            component.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning onto the wrapper gives views inflated by this fragment the component context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean unattached;
        // unattached is true only before any wrapper exists. Once one exists, checkState fails
        // unless the wrapper's activity is the same activity passed in now.
        if (this.componentContext != null) {
            unattached = false;
        } else {
            unattached = true;
        }

        Preconditions.checkState(unattached || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ChatFragmentComponent component = (ChatFragmentComponent) this.generatedComponent();
            OfoConversationFragment fragment = (OfoConversationFragment) this;
            component.getClass();
        }
    }
}

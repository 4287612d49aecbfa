/*
 * Base bottom sheet that connects the post-guide dialog to Hilt injection. generatedComponent
 * creates one FragmentComponentManager on first use, with double-checked locking.
 * ensureHiltManager builds the j_2 context from the fragment's current context, and getContext and
 * the layout inflater hand out that context instead of the raw one. On the first attach through
 * either onAttach overload, the component is cast to FindMyOnePostGuideEntryPoint and this to
 * FindMyOnePostGuideDialog, so any other subclass fails on attach with a ClassCastException.
 */
package com.sylabex.party.findmyone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import common.ViewFinder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class FindMyOnePostGuideDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public dagger.hilt.android.internal.managers.j_2 hiltManager;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext keeps
     * returning hiltManager even after the base context is gone.
     */
    public boolean injected;
    /**
     * Lock that guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set on the first attach so the entry-point lookup runs once, even when both onAttach
     * overloads fire.
     */
    public boolean injected2 = false;

    @Override
    public final Object generatedComponent() {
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
        // Returns null when the fragment has no base context, unless injected is true.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        // A non-null result from here on is always the j_2 context, never the raw base context.
        ensureHiltManager();
        return this.hiltManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.wrapFragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltManager();
        if (!this.injected2) {
            this.injected2 = true;
            FindMyOnePostGuideEntryPoint findMyOnePostGuideEntryPoint = (FindMyOnePostGuideEntryPoint) generatedComponent();
            FindMyOnePostGuideDialog dialog = (FindMyOnePostGuideDialog) this;
            findMyOnePostGuideEntryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone takes a j_2 context built from the parent inflater and this fragment, so views
        // inflated through it get that context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(onGetLayoutInflater, this));
    }

    public final void ensureHiltManager() {
        // Built only once: later calls keep the first j_2 even after a reattach, which is why
        // onAttach(Activity) checks that the activity matches.
        if (this.hiltManager == null) {
            Context context = super.getContext();
            this.hiltManager = new dagger.hilt.android.internal.managers.j_2(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.hiltManager;
        // Fails when the fragment is attached to a different activity than the one hiltManager was
        // built for; a null hiltManager passes because nothing has been built yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltManager();
        if (!this.injected2) {
            this.injected2 = true;
            FindMyOnePostGuideEntryPoint findMyOnePostGuideEntryPoint = (FindMyOnePostGuideEntryPoint) generatedComponent();
            FindMyOnePostGuideDialog dialog = (FindMyOnePostGuideDialog) this;
            findMyOnePostGuideEntryPoint.getClass();
        }
    }
}

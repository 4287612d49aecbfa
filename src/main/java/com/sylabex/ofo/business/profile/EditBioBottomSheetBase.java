/*
 * Hilt plumbing for a bottom sheet dialog: one FragmentComponentManager built on first use, a
 * context wrapper built on attach, and an inject step that runs once. That wrapper is what
 * getContext exposes, and default view models come from ViewFinder.fragmentFactory wrapping the
 * superclass factory.
 */
package com.sylabex.ofo.business.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import checks.Preconditions;
import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import factory.ViewFinder;
import flags.FragmentViewModels;

public abstract class EditBioBottomSheetBase extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Built once from the superclass context; getContext returns it in place of that context
     * afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;
    /**
     * Read outside the lock first and checked again inside, so concurrent first calls still create
     * a single manager.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Guards the inject block shared by both onAttach overloads; a second attach skips that block.
     */
    public boolean injected = false;

    @Override // component.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // The wrapper is returned whenever the superclass has a context or contextReady was
        // recorded as true.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        EditBioEntryPoint entryPoint = (EditBioEntryPoint) generatedComponent();
        // This cast needs the instance to be an EditBioBottomSheetDialogFragment; any other
        // subclass throws ClassCastException.
        EditBioBottomSheetDialogFragment fragment = (EditBioBottomSheetDialogFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with the fragment wrapper as their context in place of the
        // inflater's own.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Idempotent: once componentManager is set, later calls change neither field.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentViewModels.isHiltContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // Either this is the first attach or the wrapper points to the same activity; otherwise
        // the check fails with the retained-fragment message.
        Preconditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        EditBioEntryPoint entryPoint = (EditBioEntryPoint) generatedComponent();
        EditBioBottomSheetDialogFragment fragment = (EditBioBottomSheetDialogFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }
}

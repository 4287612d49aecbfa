/*
 * Dependency-injection base for EditFamilyNameDialog, extending BaseBottomSheetDialog. One h_2
 * manager and one j_2 context are built lazily and reused by getContext, the cloned layout
 * inflater and the view-model factory. Either onAttach overload builds the context, and the
 * injectionDone flag lets the component cast run on the first attach only.
 */
package com.sylabex.family;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.h_2;
import dagger.hilt.android.internal.managers.j_2;

import fragment.FragmentViewModels;

import util.Preconditions;

import viewmodel.ViewModelFactories;

public abstract class EditFamilyNameComponentBase extends BaseBottomSheetDialog implements GeneratedComponentManager {

    public j_2 componentContext;

    public boolean contextReady;

    /**
     * Volatile, which the double-checked locking in generatedComponent relies on to publish the
     * h_2 safely across threads.
     */
    public volatile h_2 generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    /**
     * After the first call the outer check skips locking. The inner check keeps a waiting thread
     * from creating a second h_2.
     */
    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new h_2(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Example: after detach, the base context is null. If shouldKeepContext returned true when the
     * context was built, the earlier componentContext is still returned; otherwise the result is
     * null.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final o0 getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast throws ClassCastException if the generated component is not a FamilyRoleChecker,
     * and the second cast does the same if this is not an EditFamilyNameDialog.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            FamilyRoleChecker injector = (FamilyRoleChecker) generatedComponent();
            EditFamilyNameDialog dialog = (EditFamilyNameDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 componentContext = this.componentContext;
        // The state check sees only a context from an earlier attach, since ensureComponentContext
        // runs after it. It passes when none exists or when h_2.b resolves it to this activity.
        Preconditions.checkState(
                componentContext == null || h_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injectionDone) {
            injectionDone = true;
            FamilyRoleChecker injector = (FamilyRoleChecker) generatedComponent();
            EditFamilyNameDialog dialog = (EditFamilyNameDialog) this;
            injector.getClass();
        }
    }

    /**
     * Views inflated by the returned inflater get a j_2 built from the base inflater and this
     * dialog as their context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new j_2(layoutInflater, this));
    }

    /**
     * Must read super.getContext(): the overridden getContext calls back into this method and
     * would loop while componentContext is null.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new j_2(superContext, this);
            contextReady = FragmentViewModels.shouldKeepContext(super.getContext());
        }
    }
}

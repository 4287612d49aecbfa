package com.sylabex.party;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

/**
 * The casts in onAttach mean only EditBioDialogV2 may extend this class. Any other subclass fails
 * on first attach.
 */
public abstract class HiltFragmentBase extends BaseBottomSheetDialog implements inject.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component holder.
        if (generatedComponentHolder == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // The second check inside the lock stops two racing threads from each creating a
                // holder. The volatile field makes the published holder visible to other threads.
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        dagger.hilt.android.internal.managers.FragmentComponentManager holder = this.generatedComponentHolder;
        return holder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextReady is set. After that it returns the
        // wrapper, never the raw context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return views.EventTracker.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads can run for one attach. The flag keeps injection to once.
        if (!this.injected) {
            this.injected = true;
            PartyDataSource component = (PartyDataSource) generatedComponent();
            EditBioDialogV2 fragment = (EditBioDialogV2) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the wrapper so that views inflated here see the fragment's
        // wrapped context.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            // This is built only once. A later attach keeps the first context, which the check in
            // onAttach(Activity) relies on.
            this.componentManager = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = fragments.FragmentViewModels.isContextReady(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper manager = this.componentManager;
        // If a retained fragment is reattached to a different activity, this check fails, because
        // the wrapper still points at the first activity.
        checks.Preconditions.checkState(manager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            PartyDataSource component = (PartyDataSource) generatedComponent();
            EditBioDialogV2 fragment = (EditBioDialogV2) this;
            component.getClass();
        }
    }
}

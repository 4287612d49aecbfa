/*
 * Hilt injection base for a dialog fragment built on BaseDialogFragment. It lazily creates one
 * component manager, wraps the host context and layout inflater around it, and sends default
 * ViewModel creation through Hilt's fragment factory. Attaching builds the wrapper, checks it
 * against the host activity, and runs an injection step once. That step casts the component to
 * ChatDialogComponent and this object to WhoLikesMeDialogFragment, so attaching any other subclass
 * throws ClassCastException.
 */
package com.sylabex.ofo.business.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCompatDialogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapped host context returned by getContext. It is created on first need and never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Volatile so the unlocked read in generatedComponent never sees a partly constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentCache;

    public final Object componentLock = new Object();

    /**
     * Marks that the injection block has already run for this instance.
     */
    public boolean isInjected = false;

    /**
     * Taken from the Hilt get-context flag at wrapper creation. When true, getContext still
     * returns the wrapper after the base context is cleared.
     */
    public boolean contextReady = false;

    @Override
    public final Object generatedComponent() {
        // The first null test skips locking once the manager exists, and the second, under the
        // lock, keeps racing threads from building two.
        if (this.generatedComponentCache == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentCache == null) {
                    this.generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before any base context exists, and after detach unless contextReady is
        // set.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through Hilt's fragment factory,
        // built over the inherited default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Needs a non-null base context, since super.getContext() is what gets wrapped.
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager2 = this.componentManager;
        // An existing wrapper must belong to the activity now attaching, or this throws with the
        // given message.
        Preconditions.checkState(componentManager2 == null || FragmentComponentManager.findActivity(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag stops a second run whether attach arrives through the Activity or Context
        // overload or comes again later.
        if (!this.isInjected) {
            this.isInjected = true;
            ChatDialogComponent component = (ChatDialogComponent) generatedComponent();
            WhoLikesMeDialogFragment fragment = (WhoLikesMeDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.isInjected) {
            this.isInjected = true;
            ChatDialogComponent component = (ChatDialogComponent) generatedComponent();
            WhoLikesMeDialogFragment fragment = (WhoLikesMeDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater uses a context wrapper bound to this fragment, so views inflated
        // through it can reach its component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Base for a bottom-sheet text input dialog that ties Dagger Hilt into its lifecycle. On attach it
 * wraps the host context in a fragment context wrapper and lazily builds a
 * FragmentComponentManager. It then casts the component and itself to the TextInputDialog types
 * once. getContext, onGetLayoutInflater and the default ViewModel factory all go through that
 * wrapper or component. Unlike the other hooks, onAttach(Context) may be overridden, but only with
 * a call to super.
 */
package com.sylabex.party.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TextInputDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that is fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context is null.
     */
    public boolean contextReady;

    public final Object componentLock = new Object();

    /**
     * Whether the component has been injected.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller takes componentLock and creates the
        // manager; later calls read the volatile field directly.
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
    @Nullable
    public final Context getContext() {
        // Null only with no base context and the flag false; otherwise the wrapper is returned,
        // built on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Reads the base context, so this must follow super.onAttach; the wrapper is built
            // once and then kept.
            Context inner = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inner, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The flag is set before the casts, so they run once even if both onAttach overloads are
        // called, and a failed cast is not retried.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts still verify the component and host types.
            TextInputDialogComponent component =
                    (TextInputDialogComponent) generatedComponent();
            TextInputDialog dialog = (TextInputDialog) this;
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater replace = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper around itself, so views it inflates get a context
        // tied to this dialog.
        return replace.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(replace, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // with an instance attached to activity A and then to a recreated activity B.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the casts still verify the component and host types.
            TextInputDialogComponent component =
                    (TextInputDialogComponent) generatedComponent();
            TextInputDialog dialog = (TextInputDialog) this;
        }
    }
}

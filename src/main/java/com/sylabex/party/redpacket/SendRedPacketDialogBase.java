/*
 * Connects the send red-packet bottom sheet to a Hilt fragment component. Attaching builds a
 * FragmentContextWrapper once and runs a one-time check of the component and subclass types.
 * getContext and the layout inflater hand out wrapped contexts, so inflated views resolve against
 * the fragment component. The default ViewModel factory is routed through Hilt, and
 * generatedComponent creates its manager lazily with double-checked locking on componentLock.
 */
package com.sylabex.party.redpacket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.ofo.business.components.BaseBottomSheetDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class SendRedPacketDialogBase extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {

    /**
     * Null until ensureContextWrapper first runs. From then on it is reused and never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Read from the FragmentGetContextFix flag. When false, getContext returns null while the
     * superclass has no context.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag makes the type check run on the first attach only, whichever onAttach overload
        // is reached first.
        if (!injected) {
            injected = true;
            // The component has nothing to inject; only its type and this dialog's type are checked.
            SendRedPacketDialogComponent component = (SendRedPacketDialogComponent) generatedComponent();
            // This cast throws ClassCastException if any class other than PartySendRedPacketDialog
            // extends this base.
            PartySendRedPacketDialog dialog = (PartySendRedPacketDialog) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to the activity being attached now. Reattaching to
        // another activity fails with this message.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SendRedPacketDialogComponent component = (SendRedPacketDialogComponent) generatedComponent();
            PartySendRedPacketDialog dialog = (PartySendRedPacketDialog) this;
            component.getClass();
        }
    }

    /**
     * Uses the superclass context because this class's getContext would call back into this
     * method. The fix flag is read at the same moment.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around each inflater, so layouts inflated for the sheet see the
        // fragment component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory so that Hilt can provide view
        // models for this sheet.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
    }
}

/*
 * Base for a fragment that runs under a Hilt fragment component. generatedComponent lazily builds
 * one FragmentComponentManager. Either onAttach overload first creates the context wrapper via
 * ensureComponentManager, then performs a one-time injection step. getContext and
 * onGetLayoutInflater then hand out wrapped contexts instead of the raw ones.
 */
package com.sylabex.ofo.business.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseFragment2;

import checks.Preconditions;
import component.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import factory.ViewFinder;
import flags.FragmentViewModels;

/**
 * Fragment base class. Only SettingsFragment (the more tab) may extend it, because injection casts this to
 * SettingsFragment and any other subclass throws ClassCastException.
 */
public abstract class HiltBaseFragment extends BaseFragment2 implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Set together with componentManager; lets getContext return the wrapper even when the
     * superclass context is null.
     */
    public boolean contextReady;
    /**
     * volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so the injection block runs at most once even though
     * both onAttach overloads contain it.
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
        // Before attach the superclass context is null and contextReady is false, so null comes
        // back; once onAttach has made the wrapper, the wrapper is returned.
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
        // androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so by the flag check below that overload has usually done the injection
        // already.
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
        SettingsFragment fragment = (SettingsFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone receive the fragment's context wrapper as their
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The body runs only while componentManager is null, so contextReady reflects the context seen
     * on that first call.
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
        // Holds when no wrapper exists yet or when the wrapper's activity is this same one;
        // re-attaching to another activity fails it.
        Preconditions.check(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
        SettingsFragment fragment = (SettingsFragment) this;
        // only checks that the component is not null
        entryPoint.getClass();
    }
}

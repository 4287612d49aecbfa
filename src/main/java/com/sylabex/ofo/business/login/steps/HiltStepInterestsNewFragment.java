/*
 * Abstract base that hooks StepInterestsNewFragment into Hilt. Attach lazily builds one j_2 from
 * the host context, and getContext returns it in place of that context. A
 * FragmentComponentManager, made once under a lock, supplies the component, which is cast to
 * StepInterestsNewInjector once. Reattaching to a different activity fails a state check.
 */
package com.sylabex.ofo.business.login.steps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import checks.Preconditions;
import com.sylabex.compat.BaseFragment2;
import components.ComponentProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.j_2;
import fragments.FragmentViewModels;
import viewmodel.ViewFinder;

public abstract class HiltStepInterestsNewFragment extends BaseFragment2 implements ComponentProvider {
    public j_2 componentManager;
    /**
     * Set by FragmentViewModels.checkContext only when componentManager is also set, so true means
     * the wrapper already exists.
     */
    public boolean contextChecked;
    public volatile FragmentComponentManager componentHolder = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // components.ComponentProvider
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the holder exists, and the
        // inner test stops two racing callers from each making a manager.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context this returns null, unless a wrapper was made earlier and the check
        // passed; in that case the stored wrapper is still returned.
        if (super.getContext() == null && !this.contextChecked) {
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
        // Both onAttach overloads reach this block, and the flag lets the casts run only on the
        // first of them.
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; the casts only check the types
            ((StepInterestsNewInjector) generatedComponent()).getClass();
            ((StepInterestsNewFragment) this).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the parent inflater with a fresh j_2, so views inflated for this
        // fragment get that object as their Context.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new j_2(super.getContext(), this);
            this.contextChecked = FragmentViewModels.checkContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 wrapper = this.componentManager;
        // The wrapper is read before ensureComponentManager, so the check compares against the
        // activity of an earlier attach. On the first attach the field is null and the check
        // passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject; the casts only check the types
            ((StepInterestsNewInjector) generatedComponent()).getClass();
            ((StepInterestsNewFragment) this).getClass();
        }
    }
}

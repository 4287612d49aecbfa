/*
 * Connects an activity to Dagger Hilt. The constructor registers ActivityInjectionListener with
 * kind 0; when the context becomes available, that listener sets injected and casts
 * generatedComponent to VoiceRoomMessageListInjector. The component comes from a single lazily
 * built ActivityComponentManager.
 */
package com.sylabex.party.im;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VoiceRoomMessageListActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_VoiceRoomMessageListActivity() {
        // Kind 0 selects the branch that casts this activity to Hilt_VoiceRoomMessageListActivity;
        // another number would fail that cast or pick another class.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Builds one manager per activity under componentLock; the volatile field lets the
        // unlocked first check see a finished manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}

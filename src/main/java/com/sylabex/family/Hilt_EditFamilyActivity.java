/*
 * Hilt base for a view-bound activity. An ActivityInjectCallback is registered in the constructor
 * to run when a context becomes available. One ActivityComponentManager is created lazily under a
 * lock, and the default view-model factory goes through ViewModelFactories.forActivity.
 */
package com.sylabex.family;

import androidx.lifecycle.o0;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseCompatActivity;

import androidx.viewbinding.ViewBinding;

import component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactories;

public abstract class Hilt_EditFamilyActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_EditFamilyActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this, 7));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final o0 getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}

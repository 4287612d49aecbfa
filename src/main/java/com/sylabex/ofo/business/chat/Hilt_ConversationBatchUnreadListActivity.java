package com.sylabex.ofo.business.chat;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;
import com.valdator.app.ad.ui.ActivityInjectCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Activity base of ConversationBatchUnreadListActivity: builds its component lazily and runs the one-time
 * injection check once a context is available.
 */
public abstract class Hilt_ConversationBatchUnreadListActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ConversationBatchUnreadListActivity() {
        // Index 13 of ActivityInjectCallback is this activity's one-time injection check.
        addOnContextAvailableListener(new ActivityInjectCallback(this, 13));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: only the first caller creates the manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

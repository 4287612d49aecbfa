/*
 * Hilt base for the family conversation activity: it builds the activity component lazily and
 * routes default view-model creation through Hilt. The one-time injection runs in
 * ActivityContextListener, which the constructor registers, so it happens once the activity's
 * context becomes available.
 */
package com.sylabex.ofo.business.chat.family;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FamilyConversationActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_FamilyConversationActivity() {
        // Because of this cast, construction fails with ClassCastException for any subclass that
        // is not FamilyConversationActivity.
        addOnContextAvailableListener(new ActivityContextListener((FamilyConversationActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with double-checked locking on componentLock ensures that only one
        // ActivityComponentManager is created, even when several threads make the first call at
        // once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

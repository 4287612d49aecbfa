/*
 * Abstract activity base that builds a Hilt activity component on first use and hands injection to
 * a listener added in the constructor; subclasses get Hilt's view-model factory by default.
 */
package com.sylabex.party.dailytask;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;
import com.sylabex.ofo.business.login.phone.HiltInjectListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PartyDailyTaskListActivity<VB extends androidx.viewbinding.ViewBinding>
    extends BaseCompatActivity<VB>
    implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PartyDailyTaskListActivity() {
        super();
        // Added in the constructor so it is registered before the activity's context becomes
        // available, which is when the listener runs.
        addOnContextAvailableListener(new HiltInjectListener(this, 27));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked on the volatile field so concurrent first calls share one
        // ActivityComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Dagger Hilt base activity that adds an ActivityInjectCallback as an on-context-available
 * listener from its constructor and creates an ActivityComponentManager the first time
 * generatedComponent is called. getDefaultViewModelProviderFactory passes this activity and the
 * default factory to ViewFinder.activityViewModelFactory.
 */
package com.sylabex.ofo.business.home.category;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valdator.app.ad.ui.ActivityInjectCallback;
import com.sylabex.compat.BaseCompatActivity;

import AppRouter.ViewFinder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LikeYouActivity<VB extends ViewBinding> extends BaseCompatActivity<VB> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_LikeYouActivity() {
        addOnContextAvailableListener(new ActivityInjectCallback(this, 19));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second check inside the lock ensures only one manager is
        // created, while later callers avoid locking.
        if (this.component == null)
            synchronized (this.componentLock) {
                if (this.component == null)
                    this.component = new ActivityComponentManager(this);
            }
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewFinder.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

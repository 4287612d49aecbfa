/*
 * Hilt base for CustomFlutterActivity. An anonymous context-available listener calls inject, and
 * inject fetches the component and passes this activity to injectCustomFlutterActivity. The
 * component manager is created at most once, through the overridable createComponentManager,
 * inside a double-checked lock. The injected flag keeps injection to a single run per instance.
 */
package com.sylabex.multiple.flutter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CustomFlutterActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the instance set inside ensureComponentManager's lock is seen complete by
     * unlocked readers.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second context callback or a direct call to inject does
     * nothing.
     */
    private boolean injected = false;

    public Hilt_CustomFlutterActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Context-available listeners fire while the activity is being created, so
                // injected fields are in place before the subclass's onCreate body runs.
                Hilt_CustomFlutterActivity.this.inject();
            }
        });
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        return ensureComponentManager();
    }

    /**
     * Overridable factory hook. ensureComponentManager calls it at most once per instance.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The casts require this object to be a CustomFlutterActivity and the component to implement
     * its injector; otherwise a ClassCastException is thrown.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((CustomFlutterActivity_GeneratedInjector) generatedComponent())
                    .injectCustomFlutterActivity((CustomFlutterActivity) this);
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager ensureComponentManager() {
        // The unlocked check is the fast path. The locked recheck keeps concurrent callers from
        // each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}

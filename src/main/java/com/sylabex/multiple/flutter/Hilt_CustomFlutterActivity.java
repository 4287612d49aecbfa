package com.sylabex.multiple.flutter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import g7.b_2;

import m8.l_2;

public abstract class Hilt_CustomFlutterActivity extends BaseActivity implements b_2 {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_CustomFlutterActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CustomFlutterActivity.this.inject();
            }
        });
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        return ensureComponentManager();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return l_2.C(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((CustomFlutterActivity_GeneratedInjector) generatedComponent())
                    .injectCustomFlutterActivity((CustomFlutterActivity) this);
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager ensureComponentManager() {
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

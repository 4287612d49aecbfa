/*
 * Application base that owns a component manager built around an AppComponentSupplier holding this
 * application, and passes generatedComponent straight through to it. onCreate wraps its own work
 * between two Sentry app-start metric calls.
 */
package com.sylabex;

import android.app.Application;
import java.util.Objects;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
  public final dagger.hilt.android.internal.managers.h_2 componentManager =
      new dagger.hilt.android.internal.managers.h_2( new AppComponentSupplier(this,5)) ;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    io.sentry.android.core.performance.AppStartMetrics.onApplicationCreate(this);
    // The flag limits the check to the first onCreate call on this instance. The casts throw
    // ClassCastException if the component is not an ApplicationComponent or this is not an OfoApp,
    // and requireNonNull throws on a null component.
    if (!injected) {
      injected = true;
      // Nothing is injected into the application; the component and the app type are only checked.
      ApplicationComponent component = (ApplicationComponent) componentManager.generatedComponent();
      OfoApp app = (OfoApp) this;
      Objects.requireNonNull(component);
    }
    // The Sentry create call comes before this and the post-create call after it, so the two calls
    // bracket both the check above and Application's own onCreate.
    super.onCreate();
    io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this);
  }
}

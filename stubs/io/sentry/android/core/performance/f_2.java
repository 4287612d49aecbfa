// Alias: Sentry's app-start metrics hooks under the short names the application calls: f marks
// Application.onCreate starting (onApplicationCreate), g its end (onApplicationPostCreate).
package io.sentry.android.core.performance;

import android.app.Application;

public final class f_2 {
    private f_2() {
    }

    public static void f(Application application) {
        AppStartMetrics.onApplicationCreate(application);
    }

    public static void g(Application application) {
        AppStartMetrics.onApplicationPostCreate(application);
    }
}

// Alias: Hilt's ApplicationContextModule under the name the code calls; hands the context on to the real module.
package n3;

import android.app.Application;
import android.content.Context;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class e_2 {
    public final ApplicationContextModule module;
    private final Context context;

    public e_2(Context context) {
        this.module = new ApplicationContextModule(context);
        this.context = context;
    }

    public Context context() {
        return context;
    }

    public Application application() {
        return Contexts.getApplication(context);
    }
}

// Alias: Hilt's ApplicationComponentManager and FragmentComponentManager (one merged name in the code);
// each constructor builds the real manager and generatedComponent() hands on to it.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;

public final class h_2 implements GeneratedComponentManager<Object> {
    private final GeneratedComponentManager<Object> manager;

    public h_2(ComponentSupplier componentCreator) {
        this.manager = new ApplicationComponentManager(componentCreator);
    }

    public h_2(Fragment fragment) {
        this.manager = new FragmentComponentManager(fragment);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}

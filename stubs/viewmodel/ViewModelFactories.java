// Alias: Hilt's DefaultViewModelFactories under the names the code calls.
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Wraps each DefaultViewModelFactories result in a new o0, where Hilt itself returns the bare
 * ViewModelProvider.Factory.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static o0 forActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static o0 fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static o0 getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }
}

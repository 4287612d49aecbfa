// Alias: Hilt's DefaultViewModelFactories under the names the code calls.
package hiltviewmodels;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static o0 getActivityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }
}

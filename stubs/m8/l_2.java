// Alias: ViewBindings.findChildViewById and Hilt's DefaultViewModelFactories under the names the code calls.
package m8;

import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import androidx.viewbinding.ViewBindings;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class l_2 {
    private l_2() {
    }

    public static <T extends View> T A(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static o0 C(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static o0 F(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }
}

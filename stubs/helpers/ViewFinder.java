// Alias: ViewBindings.findChildViewById, Hilt's DefaultViewModelFactories under the names the code calls.
package helpers;

import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0;
import androidx.viewbinding.ViewBindings;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static o0 activityFactory(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getActivityFactory(activity, delegateFactory));
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static o0 fragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return new o0(DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory));
    }

    public static void showDialog(android.content.Context context, androidx.fragment.app.DialogFragment dialog) {
        router.AppRouter.showDialog(context, dialog);
    }

    /**
     * Registers a runtime-permission request on the fragment; once the user has answered, the
     * callback gets the permission that was asked for.
     */
    public static androidx.activity.result.ActivityResultLauncher<String> registerPermissionLauncher(
            Fragment fragment, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        return fragment.registerForActivityResult(new PermissionRequest(), callback::invoke);
    }

    /** The platform permission request, answering with the permission it asked for. */
    static final class PermissionRequest extends androidx.activity.result.contract.ActivityResultContract<String, String> {
        private final androidx.activity.result.contract.ActivityResultContracts.RequestPermission request =
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission();
        private String permission;

        @Override
        public android.content.Intent createIntent(android.content.Context context, String input) {
            permission = input;
            return request.createIntent(context, input);
        }

        /** A permission already granted answers at once, without a request (as RequestPermission does). */
        @Override
        public SynchronousResult<String> getSynchronousResult(android.content.Context context, String input) {
            return request.getSynchronousResult(context, input) == null ? null : new SynchronousResult<>(input);
        }

        @Override
        public String parseResult(int resultCode, android.content.Intent intent) {
            return permission;
        }
    }
}

// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package fragment;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean shouldKeepContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package flags;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package viewmodels;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package contextfix;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

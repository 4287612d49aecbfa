// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package contextsupport;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class ContextFix {
    private ContextFix() {
    }

    public static boolean isContextReady(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

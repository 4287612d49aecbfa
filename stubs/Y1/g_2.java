// Alias: Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled under the name the code calls.
package Y1;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class g_2 {
    private g_2() {
    }

    public static boolean F(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

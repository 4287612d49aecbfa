// Alias: Hilt's FragmentGetContextFix under the names the code calls.
package fragments;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    public static boolean checkContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextFixEnabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextReady(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isValidContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}

// Replacement for RongCloud IM kit's GroupSearchFragment: its group search screen, here plain.
package io.rong.imkit.usermanage.group.groupsearch;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupSearchFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void r(GroupSearchFragment fragment, View view) {
        fragment.close();
    }
}

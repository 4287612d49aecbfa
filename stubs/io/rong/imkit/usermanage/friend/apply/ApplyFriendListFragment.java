// Replacement for RongCloud IM kit's ApplyFriendListFragment: its apply friend list screen, here plain.
package io.rong.imkit.usermanage.friend.apply;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class ApplyFriendListFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(ApplyFriendListFragment fragment, View view) {
        fragment.close();
    }
}

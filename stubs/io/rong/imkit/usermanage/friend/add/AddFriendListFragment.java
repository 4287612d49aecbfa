// Replacement for RongCloud IM kit's AddFriendListFragment: its add friend list screen, here plain.
package io.rong.imkit.usermanage.friend.add;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class AddFriendListFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(AddFriendListFragment fragment, View view) {
        fragment.close();
    }
}

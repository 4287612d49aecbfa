// Replacement for RongCloud IM kit's FriendListFragment: its friend list screen, here plain.
package io.rong.imkit.usermanage.friend.friendlist;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.model.ContactModel;

public class FriendListFragment extends BaseViewModelFragment {
    /** A tap on a contact row: flips whether it is chosen. */
    public static void o(FriendListFragment fragment, ContactModel model) {
        model.toggle();
    }
}

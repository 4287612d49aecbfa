// Replacement for RongCloud IM kit's GroupMemberListFragment: its group member list screen, here plain.
package io.rong.imkit.usermanage.group.memberlist;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupMemberListFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void q(GroupMemberListFragment fragment, View view) {
        fragment.close();
    }
}

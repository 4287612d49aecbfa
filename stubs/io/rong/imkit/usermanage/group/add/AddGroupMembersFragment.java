// Replacement for RongCloud IM kit's AddGroupMembersFragment: its add group members screen, here plain.
package io.rong.imkit.usermanage.group.add;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class AddGroupMembersFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void u(AddGroupMembersFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void r(AddGroupMembersFragment fragment, AddGroupMembersViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }
}

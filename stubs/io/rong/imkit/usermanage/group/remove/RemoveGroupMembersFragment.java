// Replacement for RongCloud IM kit's RemoveGroupMembersFragment: its remove group members screen, here plain.
package io.rong.imkit.usermanage.group.remove;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class RemoveGroupMembersFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(RemoveGroupMembersFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void t(RemoveGroupMembersFragment fragment, RemoveGroupMembersViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }
}

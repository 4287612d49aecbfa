// Replacement for RongCloud IM kit's GroupNameFragment: its group name screen, here plain.
package io.rong.imkit.usermanage.group.name;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.GroupInfo;

public class GroupNameFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void q(GroupNameFragment fragment, View view) {
        fragment.close();
    }

    /** The save button: confirms the change to the group and leaves. */
    public static void o(GroupNameFragment fragment, GroupInfo groupInfo, GroupNameViewModel viewModel, View view) {
        viewModel.setGroupInfo(groupInfo);
        fragment.submit(viewModel);
    }
}

// Replacement for RongCloud IM kit's GroupNoticeFragment: its group notice screen, here plain.
package io.rong.imkit.usermanage.group.notice;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.GroupInfo;

public class GroupNoticeFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(GroupNoticeFragment fragment, View view) {
        fragment.close();
    }

    /** The save button: confirms the change to the group and leaves. */
    public static void q(GroupNoticeFragment fragment, GroupInfo groupInfo, GroupNoticeViewModel viewModel, View view) {
        viewModel.setGroupInfo(groupInfo);
        fragment.submit(viewModel);
    }
}

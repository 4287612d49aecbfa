// Replacement for RongCloud IM kit's GroupRemarkFragment: its group remark screen, here plain.
package io.rong.imkit.usermanage.group.remark;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupRemarkFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void q(GroupRemarkFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void o(GroupRemarkFragment fragment, GroupRemarkViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }

    /** The result of saving the remark: on success it is kept and the screen left. */
    public static void onRemarkResult(GroupRemarkFragment fragment, GroupRemarkViewModel viewModel, String remark, Boolean success) {
        if (!Boolean.TRUE.equals(success)) return;
        viewModel.putSetting("remark", remark);
        fragment.submit(viewModel);
    }
}

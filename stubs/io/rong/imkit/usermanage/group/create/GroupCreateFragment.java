// Replacement for RongCloud IM kit's GroupCreateFragment: its group create screen, here plain.
package io.rong.imkit.usermanage.group.create;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupCreateFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(GroupCreateFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void q(GroupCreateFragment fragment, GroupCreateViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }
}

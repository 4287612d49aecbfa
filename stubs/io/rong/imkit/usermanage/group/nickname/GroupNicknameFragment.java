// Replacement for RongCloud IM kit's GroupNicknameFragment: its group nickname screen, here plain.
package io.rong.imkit.usermanage.group.nickname;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupNicknameFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(GroupNicknameFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void q(GroupNicknameFragment fragment, GroupNicknameViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }
}

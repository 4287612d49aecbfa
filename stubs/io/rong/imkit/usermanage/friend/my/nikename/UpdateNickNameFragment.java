// Replacement for RongCloud IM kit's UpdateNickNameFragment: its update nick name screen, here plain.
package io.rong.imkit.usermanage.friend.my.nikename;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class UpdateNickNameFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(UpdateNickNameFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void q(UpdateNickNameFragment fragment, UpdateNickNameViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }
}

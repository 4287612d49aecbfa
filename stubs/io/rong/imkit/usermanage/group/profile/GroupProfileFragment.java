// Replacement for RongCloud IM kit's GroupProfileFragment: its group profile screen, here plain.
package io.rong.imkit.usermanage.group.profile;

import android.view.View;
import java.util.List;
import io.rong.imkit.base.BaseViewModelFragment;

public class GroupProfileFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void H(GroupProfileFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void D(GroupProfileFragment fragment, GroupProfileViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }

    /** New rows from the view model: shown in the list. */
    public static void x(GroupProfileFragment fragment, List<?> list) {
        fragment.showItems(list);
    }
}

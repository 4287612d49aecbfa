// Replacement for RongCloud IM kit's FriendSelectFragment: its friend select screen, here plain.
package io.rong.imkit.usermanage.friend.select;

import android.view.View;
import java.util.List;
import io.rong.imkit.base.BaseViewModelFragment;

public class FriendSelectFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void s(FriendSelectFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the input and leaves. */
    public static void t(FriendSelectFragment fragment, FriendSelectViewModel viewModel, View view) {
        fragment.submit(viewModel);
    }

    /** New rows from the view model: shown in the list. */
    public static void r(FriendSelectFragment fragment, List<?> list) {
        fragment.showItems(list);
    }
}

// Replacement for RongCloud IM kit's FriendSearchFragment: its friend search screen, here plain.
package io.rong.imkit.usermanage.friend.search;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class FriendSearchFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void q(FriendSearchFragment fragment, View view) {
        fragment.close();
    }
}

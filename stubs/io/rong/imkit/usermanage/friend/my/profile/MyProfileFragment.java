// Replacement for RongCloud IM kit's MyProfileFragment: its my profile screen, here plain.
package io.rong.imkit.usermanage.friend.my.profile;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;

public class MyProfileFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void o(MyProfileFragment fragment, View view) {
        fragment.close();
    }
}

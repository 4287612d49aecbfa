// Replacement for RongCloud IM kit's PublicServiceProfileFragment: an official account's profile, here plain.
package io.rong.imkit.feature.publicservice;

import android.widget.CompoundButton;

import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.publicservice.model.PublicServiceProfile;

public class PublicServiceProfileFragment extends BaseViewModelFragment {
    /** The follow switch: the profile takes its state. */
    public static void o(PublicServiceProfileFragment fragment, PublicServiceProfile profile, CompoundButton button, boolean checked) {
        profile.setIsFollow(checked);
    }
}

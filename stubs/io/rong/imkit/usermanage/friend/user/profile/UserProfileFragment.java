// Replacement for RongCloud IM kit's UserProfileFragment: its user profile screen, here plain.
package io.rong.imkit.usermanage.friend.user.profile;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.ConversationIdentifier;

public class UserProfileFragment extends BaseViewModelFragment {
    /** The save button: keeps the remark for the conversation's user and leaves. */
    public static void x(UserProfileFragment fragment, UserProfileViewModel viewModel, ConversationIdentifier identifier, String remark, View view) {
        viewModel.setConversationIdentifier(identifier);
        viewModel.putSetting("remark", remark);
        fragment.submit(viewModel);
    }
}

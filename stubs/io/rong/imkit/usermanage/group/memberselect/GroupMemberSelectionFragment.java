// Replacement for RongCloud IM kit's GroupMemberSelectionFragment: its group member selection screen, here plain.
package io.rong.imkit.usermanage.group.memberselect;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.ConversationIdentifier;

public class GroupMemberSelectionFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void t(GroupMemberSelectionFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the choice for the conversation and leaves. */
    public static void r(GroupMemberSelectionFragment fragment, GroupMemberSelectionViewModel viewModel, ConversationIdentifier identifier, View view) {
        viewModel.setConversationIdentifier(identifier);
        fragment.submit(viewModel);
    }
}

// Replacement for RongCloud IM kit's GroupFollowsFragment: its group follows screen, here plain.
package io.rong.imkit.usermanage.group.follows;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.model.ContactModel;
import io.rong.imlib.model.ConversationIdentifier;

public class GroupFollowsFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void u(GroupFollowsFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the choice for the conversation and leaves. */
    public static void o(GroupFollowsFragment fragment, GroupFollowsViewModel viewModel, ConversationIdentifier identifier, View view) {
        viewModel.setConversationIdentifier(identifier);
        fragment.submit(viewModel);
    }

    /** A tap on a contact row: flips whether it is chosen. */
    public static void t(GroupFollowsFragment fragment, ContactModel model) {
        model.toggle();
    }
}

// Replacement for RongCloud IM kit's GroupManagerListFragment: its group manager list screen, here plain.
package io.rong.imkit.usermanage.group.managerlist;

import android.view.View;
import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.GroupMemberRole;

public class GroupManagerListFragment extends BaseViewModelFragment {
    /** The back button: leaves the screen. */
    public static void u(GroupManagerListFragment fragment, View view) {
        fragment.close();
    }

    /** The confirm button: confirms the choice for the conversation and leaves. */
    public static void q(GroupManagerListFragment fragment, GroupManagerListViewModel viewModel, ConversationIdentifier identifier, View view) {
        viewModel.setConversationIdentifier(identifier);
        fragment.submit(viewModel);
    }

    /** The result of making userId a manager or not: on success the member takes the new role. */
    public static void onManagerListChanged(GroupManagerListFragment fragment, String userId, GroupMemberInfo member, Boolean success) {
        if (Boolean.TRUE.equals(success) && member != null) {
            member.setRole(member.getRole() == GroupMemberRole.Manager ? GroupMemberRole.Normal : GroupMemberRole.Manager);
        }
    }
}

// Replacement for RongCloud IM kit's GroupAddManagerFragment: picking members to make managers, here plain.
package io.rong.imkit.usermanage.group.memberselect.impl;

import java.util.List;

import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment;
import io.rong.imlib.model.ConversationIdentifier;

public class GroupAddManagerFragment extends GroupMemberSelectionFragment {
    /** The result of adding managers: on success the screen is left. */
    public static void onAddManagersResult(GroupAddManagerFragment fragment, ConversationIdentifier identifier, List<String> userIds, Boolean success) {
        if (Boolean.TRUE.equals(success)) fragment.close();
    }
}

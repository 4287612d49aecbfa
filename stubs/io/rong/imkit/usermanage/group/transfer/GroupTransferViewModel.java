// Replacement for RongCloud IM kit's GroupTransferViewModel: the state of its group transfer screen.
package io.rong.imkit.usermanage.group.transfer;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupTransferViewModel extends UserManageViewModel {
    /** Keeps the group members whose text holds keyword. */
    public void queryGroupMembers(String keyword) {
        queryContacts(keyword);
    }
}

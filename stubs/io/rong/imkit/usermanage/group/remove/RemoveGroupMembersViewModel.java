// Replacement for RongCloud IM kit's RemoveGroupMembersViewModel: the state of its remove group members screen.
package io.rong.imkit.usermanage.group.remove;

import io.rong.imkit.usermanage.UserManageViewModel;

public class RemoveGroupMembersViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's AddGroupMembersViewModel: the state of its add group members screen.
package io.rong.imkit.usermanage.group.add;

import io.rong.imkit.usermanage.UserManageViewModel;

public class AddGroupMembersViewModel extends UserManageViewModel {}

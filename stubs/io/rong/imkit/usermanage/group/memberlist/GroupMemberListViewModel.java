// Replacement for RongCloud IM kit's GroupMemberListViewModel: the state of its group member list screen.
package io.rong.imkit.usermanage.group.memberlist;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupMemberListViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's GroupMemberSelectionViewModel: the state of its group member selection screen.
package io.rong.imkit.usermanage.group.memberselect;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupMemberSelectionViewModel extends UserManageViewModel {}

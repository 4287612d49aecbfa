// Replacement for RongCloud IM kit's GroupManagementViewModel: the state of its group management screen.
package io.rong.imkit.usermanage.group.manage;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupManagementViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's GroupManagerListViewModel: the state of its group manager list screen.
package io.rong.imkit.usermanage.group.managerlist;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupManagerListViewModel extends UserManageViewModel {}

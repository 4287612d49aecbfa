// Replacement for RongCloud IM kit's GroupFollowsViewModel: the state of its group follows screen.
package io.rong.imkit.usermanage.group.follows;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupFollowsViewModel extends UserManageViewModel {}

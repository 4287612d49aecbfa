// Replacement for RongCloud IM kit's GroupNameViewModel: the state of its group name screen.
package io.rong.imkit.usermanage.group.name;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupNameViewModel extends UserManageViewModel {}

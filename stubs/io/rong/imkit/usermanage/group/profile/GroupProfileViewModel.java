// Replacement for RongCloud IM kit's GroupProfileViewModel: the state of its group profile screen.
package io.rong.imkit.usermanage.group.profile;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupProfileViewModel extends UserManageViewModel {}

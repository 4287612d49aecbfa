// Replacement for RongCloud IM kit's GroupCreateViewModel: the state of its group create screen.
package io.rong.imkit.usermanage.group.create;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupCreateViewModel extends UserManageViewModel {}

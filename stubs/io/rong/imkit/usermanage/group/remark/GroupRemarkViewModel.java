// Replacement for RongCloud IM kit's GroupRemarkViewModel: the state of its group remark screen.
package io.rong.imkit.usermanage.group.remark;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupRemarkViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's GroupNoticeViewModel: the state of its group notice screen.
package io.rong.imkit.usermanage.group.notice;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupNoticeViewModel extends UserManageViewModel {}

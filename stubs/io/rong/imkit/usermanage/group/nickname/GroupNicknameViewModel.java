// Replacement for RongCloud IM kit's GroupNicknameViewModel: the state of its group nickname screen.
package io.rong.imkit.usermanage.group.nickname;

import io.rong.imkit.usermanage.UserManageViewModel;

public class GroupNicknameViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's UpdateNickNameViewModel: the state of its update nick name screen.
package io.rong.imkit.usermanage.friend.my.nikename;

import io.rong.imkit.usermanage.UserManageViewModel;

public class UpdateNickNameViewModel extends UserManageViewModel {}

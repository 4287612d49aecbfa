// Replacement for RongCloud IM kit's FriendSelectViewModel: the state of its friend select screen.
package io.rong.imkit.usermanage.friend.select;

import io.rong.imkit.usermanage.UserManageViewModel;

public class FriendSelectViewModel extends UserManageViewModel {}

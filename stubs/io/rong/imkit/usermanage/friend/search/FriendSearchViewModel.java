// Replacement for RongCloud IM kit's FriendSearchViewModel: the state of its friend search screen.
package io.rong.imkit.usermanage.friend.search;

import io.rong.imkit.usermanage.UserManageViewModel;

public class FriendSearchViewModel extends UserManageViewModel {}

// Replacement for RongCloud IM kit's UserProfileViewModel: the state of its user profile screen.
package io.rong.imkit.usermanage.friend.user.profile;

import io.rong.imkit.usermanage.UserManageViewModel;

public class UserProfileViewModel extends UserManageViewModel {}

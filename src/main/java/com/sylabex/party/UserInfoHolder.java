/*
 * Mutable slot for a UserInfo, null until a caller assigns one.
 */
package com.sylabex.party;

import com.sylabex.ofo.business.login.entity.UserInfo;

public final class UserInfoHolder {
    public UserInfo userInfo;
}

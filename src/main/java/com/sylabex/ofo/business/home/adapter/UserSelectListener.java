/*
 * Declares one callback that hands over a selected UserInfo and an entrance string.
 */
package com.sylabex.ofo.business.home.adapter;

import com.sylabex.ofo.business.login.entity.UserInfo;

public interface UserSelectListener {
    void onUserSelected(UserInfo userInfo, String userEntrance);
}

/*
 * Starts a group member lookup through GroupInfoLookup.fetchGroupUserInfo and returns null in
 * every case.
 */
package com.sylabex.ofo.business.chat.core;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.model.GroupUserInfo;


public final class OfoGroupUserInfoProvider implements UserDataProvider.GroupUserInfoProvider {
    @Override
    public final GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // The fetch is skipped when either id is empty but not null, while null ids still go
        // through.
        if (groupId != null && groupId.length() == 0 || userId != null && userId.length() == 0) return null;
        GroupInfoLookup.fetchGroupUserInfo(groupId, userId);
        return null;
    }
}

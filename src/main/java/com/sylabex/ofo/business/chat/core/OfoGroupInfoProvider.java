/*
 * Hands group info requests to GroupInfoLookup.fetchGroupInfo and returns null in every case.
 */
package com.sylabex.ofo.business.chat.core;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Group;


public final class OfoGroupInfoProvider implements UserDataProvider.GroupInfoProvider {
    @Override
    public final Group getGroupInfo(String groupId) {
        // Only an empty, non-null id skips the fetch.
        if (groupId != null && groupId.length() == 0) return null;
        GroupInfoLookup.fetchGroupInfo(groupId);
        return null;
    }
}

package com.sylabex.ofo.business.chat.core;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.Group;

import kotlinx.coroutines.b0_2;

public final class OfoGroupInfoProvider implements UserDataProvider.GroupInfoProvider {
    @Override
    public final Group getGroupInfo(String groupId) {
        // An empty id returns at once; a null id still starts the lookup.
        if (groupId != null && groupId.length() == 0) return null;
        kotlin.reflect.jvm.internal.impl.types.c_2.U(b0_2.c, null, null, new OfoGroupInfoProvider$getGroupInfo$1(groupId, null), 3);
        // The lookup runs in a coroutine, so this method always returns null.
        return null;
    }
}

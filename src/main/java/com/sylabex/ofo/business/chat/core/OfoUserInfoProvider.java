package com.sylabex.ofo.business.chat.core;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

import kotlinx.coroutines.b0_2;

public final class OfoUserInfoProvider implements UserDataProvider.UserInfoProvider {
    @Override
    public final UserInfo getUserInfo(String userId) {
        // Unlike the group providers, an empty or null userId still starts the lookup.
        kotlin.reflect.jvm.internal.impl.types.c_2.U(b0_2.c, null, null, new OfoUserInfoProvider$getUserInfo$1(userId, null), 3);
        // Always returns null, whatever the coroutine later finds.
        return null;
    }
}

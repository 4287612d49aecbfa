/*
 * Merges a freshly loaded profile with values from the logged-in user and stores it as the current
 * user. If no party level info is cached yet, it caches it, then publishes the profile on
 * homeListData.
 */
package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.PartyModel
import com.tencent.mmkv.MMKV

fun handleUserInfoLoaded(model: OfoHomeModel, userInfo: UserInfo) {
    userInfo.rongyun_token = userInfo.rongyun_token.ifEmpty { LoginModel.currentUser.rongyun_token }
    // Session is always taken from the current user, never from the response.
    userInfo.session = LoginModel.currentUser.session
    userInfo.virtual_uid = userInfo.virtual_user_info.virtual_uid
    if (userInfo.social_info == null) {
        userInfo.social_info = LoginModel.currentUser.social_info
    }
    if (userInfo.wealth_info == null) {
        userInfo.wealth_info = LoginModel.currentUser.wealth_info
    }
    LoginModel.updateUserInfo(userInfo)
    // Cache the party level info only when none is cached yet
    if (userInfo.virtual_user_info.party_level_info != null && PartyModel.getInstance().getPartyLevelInfo() == null) {
        PartyModel.getInstance().cachedLevelInfo = userInfo.virtual_user_info.party_level_info
        // Also written as JSON under sp_party_level_info in MMKV storage.
        MMKV.defaultMMKV().putString("sp_party_level_info",
            JsonUtils.toJson2(userInfo.virtual_user_info.party_level_info))
    }
    model.homeListData.value = userInfo
}

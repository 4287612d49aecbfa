/*
 * Saves fetched user info after keeping the local token when the new one is empty, copying the
 * local session and taking virtual_uid from the nested info.
 */
package com.sylabex.bill

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

internal fun autoTryBuyProductUserInfo(info: UserInfo) {
    info.rongyun_token = info.rongyun_token.ifEmpty { LoginModel.currentUser.rongyun_token }
    info.session = LoginModel.currentUser.session
    info.virtual_uid = info.virtual_user_info.virtual_uid
    LoginModel.updateUserInfo(info)
}

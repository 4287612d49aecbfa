/*
 * Holds one claimed box entry: the claiming user, prize value, image and validity days. hashCode
 * and toString cover all five constructor properties, matching the generated equals.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BoxClaimedModel(
    // 实际价值
    var real_price: Int,
    // 用户信息
    var user_info: UserInfo,
    // 领取到的用户ID
    var user_id: String,

    // 显示图片
    var thumbnail: String,
    // 有效天数
    val valid_days: Int
) : BaseBean {

    override fun hashCode(): Int {
        var result = real_price
        result = 31 * result + user_info.hashCode()
        result = 31 * result + user_id.hashCode()
        result = 31 * result + thumbnail.hashCode()
        // Int.hashCode() returns the value itself, so this equals adding valid_days directly.
        result = 31 * result + valid_days.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxClaimedModel(real_price=$real_price, user_info=$user_info, user_id=$user_id, thumbnail=$thumbnail, valid_days=$valid_days)"
    }


}

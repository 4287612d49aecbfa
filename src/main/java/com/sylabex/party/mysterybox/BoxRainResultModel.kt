/*
 * Describes one box rain result: sender, box ID, price and resource total, plus the nested claimed
 * and unclaimed lists, whose own hashCode and toString this class reuses.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.login.entity.UserInfo

data class BoxRainResultModel(
    // 宝箱对应用户信息
    var sender_user_info: UserInfo,
    // 宝箱ID
    var box_id: String,
    var target: Int,
    // 宝箱价值
    var box_price: Int,
    // 宝箱中奖结果详情
    var result: BoxRainResultInfo,
    // 宝箱中奖资源总数量
    var total_resource_num: Int
) : BaseBean {

    override fun hashCode(): Int {
        var result = sender_user_info.hashCode()
        result = 31 * result + box_id.hashCode()
        result = 31 * result + target
        result = 31 * result + box_price
        // The this. prefix is needed because the local result shadows the property; without it the
        // hash would fold in its own running value.
        result = 31 * result + this.result.hashCode()
        result = 31 * result + total_resource_num
        return result
    }

    override fun toString(): String {
        return "BoxRainResultModel(sender_user_info=$sender_user_info, box_id=$box_id, target=$target, box_price=$box_price, result=$result, total_resource_num=$total_resource_num)"
    }
}

/*
 * Describes one unclaimed box resource with its price, count, ID, type, image and validity, hashed
 * and printed over all six constructor properties.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class BoxUnclaimedModel(
    val real_price: Int,
    // 资源数量
    val num: Int,
    // 资源ID
    val resource_id: String,
    // 有效天数
    val valid_days: Int,
    // 显示图片
    val thumbnail: String,
    // 资源类型
    val resource_type: String
) : BaseBean {

    override fun hashCode(): Int {
        // Int arithmetic wraps silently on overflow; for example, real_price 1 and num 2 give 31 *
        // 1 + 2 = 33 before the strings are folded in.
        var result = real_price
        result = 31 * result + num
        result = 31 * result + resource_id.hashCode()
        result = 31 * result + valid_days
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + resource_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxUnclaimedModel(real_price=$real_price, num=$num, resource_id=$resource_id, valid_days=$valid_days, thumbnail=$thumbnail, resource_type=$resource_type)"
    }


}

/*
 * Groups a box rain result into claimed and unclaimed lists.
 */
package com.sylabex.party.mysterybox

import com.sylabex.core.platform.BaseBean

data class BoxRainResultInfo(
    // 已被领取的宝箱
    var claimed: List<BoxClaimedModel>,
    // 未被领取的宝箱
    var unclaimed: List<BoxUnclaimedModel>
) : BaseBean {
    override fun toString(): String {
        return "BoxRainResultInfo(claimed=$claimed, unclaimed=$unclaimed)"
    }

    override fun hashCode(): Int {
        // Two empty lists give 31 * 1 + 1 = 32, since an empty list hashes to 1.
        var result = claimed.hashCode()
        result = 31 * result + unclaimed.hashCode()
        return result
    }
}

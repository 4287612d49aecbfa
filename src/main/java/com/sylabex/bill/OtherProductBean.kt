/*
 * Groups DiamondProduct lists into six named categories, one non-null list per category, with no
 * defaults.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class OtherProductBean(
    var accost: List<DiamondProduct>,
    var recent_visit: List<DiamondProduct>,
    var super_like: List<DiamondProduct>,
    var infinity_follow: List<DiamondProduct>,
    var withdraw: List<DiamondProduct>,
    var boost: List<DiamondProduct>
) : BaseBean

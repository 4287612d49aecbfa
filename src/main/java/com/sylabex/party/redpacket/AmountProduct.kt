package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

/**
 * Description: 金额生成类
 */
data class AmountProduct(
    var choice: MutableList<String>
) : BaseBean

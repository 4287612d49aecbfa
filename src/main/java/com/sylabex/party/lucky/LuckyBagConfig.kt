/*
 * Groups lucky bag settings: a list of gift options, plus coin and keyword settings that share the
 * LuckyBagCoinAndKeywordConfig type, all three required.
 */
package com.sylabex.party.lucky

import app.common.JsonFieldName
import com.sylabex.core.platform.BaseBean

data class LuckyBagConfig(
    @JsonFieldName("gift")
    val giftConfigList: List<LuckyBagGiftConfig>,
    @JsonFieldName("coins")
    val coinConfig: LuckyBagCoinAndKeywordConfig,
    @JsonFieldName("keyword")
    val keywordConfig: LuckyBagCoinAndKeywordConfig,
) : BaseBean

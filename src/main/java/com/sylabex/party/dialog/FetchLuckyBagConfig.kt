/*
 * Builds a LuckyBagApi client from RequestHelper.api and returns the result of the suspending
 * getLuckyBagInfo call, wrapped in IResult.
 */
package com.sylabex.party.dialog

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.lucky.LuckyBagApi
import com.sylabex.party.lucky.LuckyBagConfig

internal suspend fun fetchLuckyBagConfig(): IResult<LuckyBagConfig> {
    val api = RequestHelper.api.create(LuckyBagApi::class.java)
    return api.getLuckyBagInfo()
}

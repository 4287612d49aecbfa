/*
 * Builds a CpApi proxy on every call and suspends on getWish for a congratulation text.
 */
package com.sylabex.party.couple

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.RequestHelper
import retrofit2.create

internal suspend fun fetchCongratulateText(): IResult<CongratulateText> =
    RequestHelper.api.create<CpApi>().getWish()

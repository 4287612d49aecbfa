package com.sylabex.party.ranking

import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.couple.CpApi

/** The ranking's lookups beyond the boards. */
object ApiHelper {
    /**
     * A ranked user's CP detail: the CP pair lookup for that user (CpApi.getPairInfo). A user with a
     * CP pair is keyed by its own id on the CP list page; no pair (or a failed request) is a failure.
     */
    suspend fun getCpDetailByUserId(userId: String): Result<CpDetail> = runCatching {
        val result = RequestHelper.api.create(CpApi::class.java).getPairInfo(userId)
        check(result.success && result.data != null) { result.message ?: "no cp pair" }
        CpDetail(CpBaseInfo(userId))
    }

    class CpDetail(val cpBaseInfo: CpBaseInfo?)

    class CpBaseInfo(val cpId: String?)
}

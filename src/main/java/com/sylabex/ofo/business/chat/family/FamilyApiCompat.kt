package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope

/**
 * The family voice-room requests of the chat side: the request bodies (UpMicRequest,
 * DownMicRequest, GetTokenRequest, UpdateInfoRequest, EnterFamilyRoomRequest, QuitFamilyRequest)
 * behind one service, plus enter/quit calls with callbacks.
 */
object FamilyApiCompat {

    @Suppress("UNCHECKED_CAST")
    private fun body(params: Map<String, Any?>): Map<String, Any> = params.filterValues { it != null } as Map<String, Any>

    /** Suspending calls; RequestHelper.request runs them and reports their IResult. */
    class Service {
        suspend fun upMic(params: Map<String, Any?>): IResult<Any> = upMicRequest(body(params))

        suspend fun downMic(params: Map<String, Any?>): IResult<Any> = downMicRequest(body(params))

        suspend fun kickMic(params: Map<String, Any?>): IResult<Any> = kickMicRequest(body(params))

        suspend fun familyMemberUpdateInfo(params: Map<String, Any?>): IResult<Any> = updateInfoRequest(body(params))

        /** The RTC token of the family room, as the voice manager renews it. */
        suspend fun getToken(params: Map<String, Any?>): IResult<String> {
            val result = getTokenRequest(body(params).mapValues { it.value.toString() })
            return IResult(result.result, result.message, result.data?.rtc_token, result.success)
        }
    }

    @JvmStatic
    val service = Service()

    /** Joins the family's voice room; callback gets the room, errorAction the failure. */
    @JvmStatic
    fun enterFamilyRoom(params: Map<String, Any?>, callback: (FamilyRoom) -> Unit, errorAction: (LitNetError) -> Unit) {
        RequestHelper.request(GlobalScope, { enterFamilyRoomRequest(body(params)) }, EnterFamilyRoomOnSuccess(callback), EnterFamilyRoomOnError(errorAction))
    }

    /** Leaves the family's voice room; errorAction gets the failure's code and message. */
    @JvmStatic
    fun quitFamily(params: Map<String, Any?>, callback: () -> Unit, errorAction: (Int, String) -> Unit) {
        RequestHelper.request(GlobalScope, { quitFamilyRequest(body(params)) }, QuitFamilyOnSuccess(callback), QuitFamilyOnError { errorAction(it.code, it.message ?: "") })
    }
}

/*
 * Routes Retrofit results by callAction, and the callback and cfRef fields hold different objects
 * for each action. For the follow request, cfRef holds the conversation activity and callback the
 * user info. For actions 1 and 2, cfRef is the future to complete. Above 2, callback is the
 * wrapped call's state and cfRef the inner Callback, and each outcome is passed on as a
 * DelegatingRunnable through execute on its c field.
 */
package com.sylabex.ofo.business.chat

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.util.DelegatingRunnable
import com.sylabex.party.ranking.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture

/**
 * Shared Retrofit callback. Action 0 handles the follow request of the conversation screen,
 * 1 and 2 complete a [CompletableFuture], any other action runs a [DelegatingRunnable]
 * for the wrapped callback on the call's executor.
 */
class ChatApiCallback<T>(
    private val callAction: Int,
    private val callback: Any?,
    private val cfRef: Any?,
) : Callback<T> {

    /** The wrapped call's state (its callback executor and delegate call, a retrofit2.p_2) in the actions past 2. */
    val config: Any? get() = callback

    /**
     * userInfo goes into callback and the activity into cfRef, which is where action 0 reads them
     * back.
     */
    constructor(activity: OfoConversationActivity, userInfo: UserInfo) : this(0, userInfo, activity)

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (callAction) {
            0 -> { // follow request failed
                val act = cfRef as OfoConversationActivity
                // No toast is shown for an activity that is finishing or already destroyed.
                if (!act.isFinishing && !act.isDestroyed) {
                    ToastUtils.showToast(act.getString(R.string.network_error), 0, 3)
                }
            }
            1 -> {
                (cfRef as CompletableFuture<Any?>).completeExceptionally(t)
            }
            2 -> {
                (cfRef as CompletableFuture<Any?>).completeExceptionally(t)
            }
            else -> {
                val c_1 = callback as retrofit2.p_2
                val failureLambda = cfRef as Callback<*>
                // The failure is passed on with code 19 and the throwable; onResponse passes on
                // code 18 and the response, so both outcomes reach the same inner callback through
                // c.
                c_1.c.execute(DelegatingRunnable(this, 19, failureLambda, t))
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (callAction) {
            0 -> { // follow request answered
                val act = cfRef as OfoConversationActivity
                val info = callback as UserInfo

                // Success needs both a 2xx status and an IResult body whose success is true; a
                // null body or success false falls to the toast, which prefers the body's message
                // and otherwise uses the generic network error text.
                if (response.isSuccessful && (response.body() as IResult<*>?)?.success == true) {
                    act.dismissFollowBackTip()
                    // Updates the UserInfo object in place, so anything holding the same instance
                    // sees the follow.
                    info.followed = true
                } else if (!act.isFinishing && !act.isDestroyed) {
                    ToastUtils.showToast((response.body() as IResult<*>?)?.message ?: act.getString(R.string.network_error), 0, 3)
                }
            }
            1 -> {
                val cf = cfRef as CompletableFuture<Any?>
                // A non-2xx response becomes an HttpException, so callers of the future get the
                // same exceptional path as for a network failure.
                if (response.isSuccessful) {
                    cf.complete(response.body())
                } else {
                    cf.completeExceptionally(HttpException(response))
                }
            }
            // Completes with the raw Response whatever its status code, so the caller must check
            // isSuccessful itself.
            2 -> {
                (cfRef as CompletableFuture<Any?>).complete(response)
            }
            else -> {
                val c_1 = callback as retrofit2.p_2
                val responseLambda = cfRef as Callback<*>
                c_1.c.execute(DelegatingRunnable(this, 18, responseLambda, response))
            }
        }
    }
}

/*
 * Handles the confirm and cancel buttons of a dialog acting on the presenter's target user, with
 * the constructor's mode picking the action: 0 blocks the user, any other value unfriends them. On
 * confirm it shows the presenter's loading state, enqueues the matching request with a callback
 * given the presenter and context, and logs a click event. On cancel it only logs the same event,
 * tagged "cancel" instead of "confirm".
 */
package com.sylabex.ofo.business.chat

import analytics.Analytics
import android.content.Context
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.components.DialogCallback
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils

/**
 * Only mode 0 means block; every other value, including negatives, takes the unfriend path.
 */
class ChatUserActionListener(
    private val presenter: UserProfileDialogFragment,
    private val context: Context,
    private val mode: Int
) : DialogCallback {
    override fun onConfirm() {
        when (mode) {
            0 -> {
                presenter.showLoading()
                val params = mutableMapOf<String, Any>().apply {
                    val messages = presenter.messages
                    // With no messages, the "chat_record" key is left out and the block request
                    // goes without chat history.
                    if (!messages.isNullOrEmpty()) {
                        // Only the first 20 messages are sent with the report
                        val last = if (messages.size > 20) {
                            // For example, 35 messages keep indices 0 through 19; 20 or fewer go
                            // through unchanged.
                            messages.filterIndexed { index, _ ->
                                index < 20
                            }
                        } else {
                            messages
                        }
                        put("chat_record", JsonUtils.toJson2(last))
                    }
                    // targetUser must be set by the time confirm is pressed, or the !! throws
                    // after loading is already shown and before any request is sent.
                    put("other_user_id", presenter.targetUser!!.user_id)
                    put("source", "virtual_chat")
                }
                // enqueue returns at once, so the analytics event below is logged before the
                // server answers.
                RequestHelper.api.create(OfoApiService::class.java)
                    .block(params)
                    .enqueue(BlockUserCallback(presenter, context))
                Analytics.logWithParams(
                    GAEvent("click").apply {
                        put("page_name", "confirm_page")
                        put("page_element", "block")
                    },
                    "type", "confirm",
                    "campaign", "common"
                )
            }
            else -> {
                presenter.showLoading()
                val service = RequestHelper.api.create(OfoApiService::class.java)
                // Same non-null targetUser precondition as the block path.
                service
                    .unfriend(presenter.targetUser!!.user_id)
                    .enqueue(UnfriendCallback(presenter, context))
                Analytics.logWithParams(
                    GAEvent("click").apply {
                        put("page_name", "confirm_page")
                        put("page_element", "unfriend")
                    },
                    "type", "confirm",
                    "campaign", "common"
                )
            }
        }
    }

    override fun onCancel() {
        when (mode) {
            0 -> {
                // Cancel sends no request and does not touch the loading state.
                Analytics.logWithParams(
                    Analytics.createEvent(
                        "click",
                        "page_name", "confirm_page",
                        "page_element", "block"
                    ),
                    "type", "cancel",
                    "campaign", "common"
                )
            }
            else -> {
                Analytics.logWithParams(
                    Analytics.createEvent(
                        "click",
                        "page_name", "confirm_page",
                        "page_element", "unfriend"
                    ),
                    "type", "cancel",
                    "campaign", "common"
                )
            }
        }

    }
}

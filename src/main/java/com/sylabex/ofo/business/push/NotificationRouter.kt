/*
 * Turns a tapped notification's capability data into navigation. An "im" notification type opens a
 * private conversation on the top activity through RongIM's route helper; any other type is
 * dispatched on the path of its route URI. Paths select the request, main, like, private chat,
 * group chat or profile screen. Most are started from the application context, so their intents
 * carry FLAG_ACTIVITY_NEW_TASK. Query parameters and the capability's id fields supply the screen
 * arguments, and a missing id skips the launch.
 */
package com.sylabex.ofo.business.push

import tracker.ActivityTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.context.AppHelper
import com.sylabex.config.ConfigValues
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.util.ActionCallback
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyUserDetailActivity
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class NotificationRouter(private val capability: NotificationCapabilityBean) : ActionCallback {
    override fun onAction() {
        // TextUtils.equals is null-safe, so a null notification_type falls through to route
        // handling.
        if (TextUtils.equals("im", capability.notification_type)) {
            // The source is stored in a static field of OfoConversationActivity before routing,
            // not passed in the bundle.
            OfoConversationActivity.pendingSource = capability.source
            // With no top activity nothing opens, and the method still returns without trying the
            // route.
            LiveDataUtils.getTopActivity()?.let {
                RouteUtils.routeToConversationActivity(
                    it,
                    Conversation.ConversationType.PRIVATE,
                    capability.gened_id,
                    Bundle().apply {
                        putInt("showState", 2)
                    }
                )
            }
            return
        }
        // Any exception here is caught and discarded, so the tap does nothing. Examples are
        // Uri.parse on a null route or a failing startActivity.
        try {
            val uri = Uri.parse(capability.route)
            when (uri.path) {
                "/main" -> {
                    val pageName = uri.getQueryParameter("page")
                    // Only the exact string "1" counts; "true" or an absent parameter opens
                    // MainActivity instead.
                    val isFriendRequest = TextUtils.equals("1", uri.getQueryParameter("friend_request"))
                    if (isFriendRequest) {
                        ConfigValues.getBoolean("convert_requests_into_chats", false)
                        // Either remote config flag selects RequestNewActivity; with both off,
                        // RequestActivity opens, and both get the same page extra.
                        val openPage = if (ConfigValues.shouldShowVisitorsList() || ConfigValues.isMyLikesTabEnabled()) {
                            RequestNewActivity::class.java
                        } else {
                            RequestActivity::class.java
                        }
                        AppHelper.getApplication().startActivity(
                            Intent(AppHelper.getApplication(), openPage).apply {
                                putExtra("page", pageName)
                                // Assigning flags replaces any others on the intent; NEW_TASK is
                                // needed because startActivity is called on the application, not
                                // on an activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    } else {
                        AppHelper.getApplication().startActivity(
                            Intent(AppHelper.getApplication(), MainActivity::class.java).apply {
                                putExtra("page", pageName)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    }
                }
                "/party/like_details" -> {
                    // This branch uses the currently tracked activity rather than the application
                    // context.
                    FlutterHelper.jumpTo(ActivityTracker.getCurrentActivity(), FlutterCons.Route.LIKE_PAGE)
                }

                "/chat/room" -> {
                    val targetId = capability.gened_id
                    // A null or empty gened_id skips the launch.
                    if (targetId?.isNotEmpty() == true) {
                        AppHelper.getApplication().startActivity(
                            Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                                putExtra("from", "notificationClick")
                                putExtra("targetId", targetId)
                                // The conversation type travels as the lowercase enum name, e.g.
                                // "private" here and "group" below.
                                putExtra("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase())
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    }
                }

                "/chat/groupRoom" -> {
                    val targetId = capability.group_id
                    if (targetId?.isNotEmpty() == true) {
                        AppHelper.getApplication().startActivity(
                            Intent(AppHelper.getApplication(), OfoConversationActivity::class.java).apply {
                                putExtra("from", "notificationClick")
                                putExtra("targetId", targetId)
                                putExtra("ConversationType", Conversation.ConversationType.GROUP.name.lowercase())
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    }
                }

                "/user/profile" -> {
                    val targetId = capability.user_id
                    if (targetId?.isNotEmpty() == true) {
                        AppHelper.getApplication().startActivity(
                            Intent(AppHelper.getApplication(), PartyUserDetailActivity::class.java).apply {
                                putExtra("id", targetId)
                                // source may be null and is passed through as is.
                                putExtra("source", capability.source)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        )
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}

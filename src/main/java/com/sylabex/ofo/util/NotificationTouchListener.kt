/*
 * Handles touches for two kinds of target. With kind 0 the target is a NotificationDialog whose
 * content follows the finger. On release, a drag or cancel closes it with a close analytics event.
 * A tap instead runs the listener, sends an IM message or posts a friend-request event, depending
 * on which buttons exist and which one was hit. The dialog is then dismissed. Any other kind
 * treats target as an AvatarCardBinding2 and only tints its root while pressed. Every path returns
 * false except the dialog's ACTION_DOWN.
 */
package com.sylabex.ofo.util

import analytics.Analytics
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.app.k_2
import app.ui.binding.AvatarCardBinding2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils
import events.FriendRequestEvent
import events.RejectFriendRequestEvent
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * target must match kind, a NotificationDialog for 0 and an AvatarCardBinding2 otherwise, or the
 * cast throws ClassCastException.
 */
class NotificationTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when(kind){
            0->{
                val d=target as NotificationDialog
                if (event == null) return false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // The down point in view coordinates is kept in startY (x) and startX (y)
                        // for the move offsets. The raw screen point goes to endX/endY for the
                        // drag test and also to touchX/touchY.
                        d.startY = event.x
                        d.startX = event.y
                        d.endX = event.rawX
                        d.endY = event.rawY
                        d.touchX = event.rawX
                        d.touchY = event.rawY
                        // Returning true claims the gesture so the later MOVE and UP events reach
                        // this listener.
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val x = event.x
                        val y = event.y
                        val content = d.contentView!!

                        // Each move offsets content by the finger's distance from the down point
                        // while keeping its measured size. For example, a down at x 50 and a move
                        // at x 80 shift content right by 30 px.
                        val left = content.left + (x - d.startY).toInt()
                        val top = content.top + (y - d.startX).toInt()
                        val right = left + content.measuredWidth
                        val bottom = top + content.measuredHeight
                        content.layout(left, top, right, bottom)
                        false
                    }

                    // Movement over 20 px in raw coordinates on either axis counts as a drag. For
                    // example, rawY going from 400 to 425 closes the popup instead of acting as a
                    // tap.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // A drag or a cancel closes the popup; a tap acts on the button under the finger
                        if (event.actionMasked == MotionEvent.ACTION_CANCEL || abs(event.rawY - d.endY) > 20f || abs(event.rawX - d.endX) > 20f) {
                            // Both values must be non-empty to track the close event, and both are
                            // cleared afterwards, so the event is sent at most once.
                            if (!d.pageElement.isNullOrEmpty() && !d.otherUserId.isNullOrEmpty()) {
                                val clickEvent = k_2.f("click", "page_name", "all")
                                clickEvent.put("page_element", d.pageElement)
                                clickEvent.put("other_user_id", d.otherUserId)
                                Analytics.track(
                                    clickEvent,
                                    "type", "close",
                                    "campaign", "in_app_push"
                                )
                                d.pageElement = null
                                d.otherUserId = null
                            }
                        } else if (!(d.acceptButton != null && d.rejectButton != null || d.singleButton != null)) {
                            // Reached when the dialog has neither the accept/reject pair nor a
                            // single button. A tap anywhere runs the listener and tracks a click
                            // with an empty element.
                            if (d.listener != null) {
                                d.listener!!.onAction()
                            }
                            if (d.capability != null) {
                                NotificationDialog.trackClick(d.capability!!.source, "")
                            }
                        } else if (d.singleButton != null) {
                            // The IM reply is sent only when the tap lands on singleButton, the
                            // notification type is im and im_msg is non-empty. Otherwise the tap
                            // falls back to the listener and an empty-element click.
                            if (d.isPointInView(event, d.singleButton!!) && TextUtils.equals("im", d.capability?.notification_type) && !d.capability?.im_msg.isNullOrEmpty()) {
                                NotificationDialog.tags = d.capability!!.source
                                val myContent = TextMessage.obtain(d.capability?.im_msg)
                                val message =
                                    Message.obtain(d.capability!!.gened_id, Conversation.ConversationType.PRIVATE, myContent)
                                val imMsg = d.capability?.im_msg
                                // im_msg fills both string arguments and no callback is given, so
                                // the success toast below does not depend on the send result.
                                IMCenter.getInstance().sendMessage(
                                    message,
                                    imMsg,
                                    d.capability?.im_msg,
                                    null
                                )
                                NotificationDialog.trackClick(d.capability!!.source, "single_btn")
                                ToastUtils.showToast("Sent successfully", R.drawable.toast_success, 2)
                            } else {
                                if (d.listener != null) {
                                    d.listener!!.onAction()
                                }
                                NotificationDialog.trackClick(d.capability!!.source, "")
                            }
                        } else if (d.isPointInView(event, d.acceptButton!!)) {
                            // Both button branches build the UserInfo from the FCM message's
                            // applicant ids. They fall back to the capability's ids, and then to
                            // an empty string.
                            EventBus.getDefault().post(
                                RejectFriendRequestEvent().apply {
                                    userInfo = UserInfo(
                                        d.fcmMessage?.applicant_user_id
                                            ?: (if (d.capability != null) d.capability!!.user_id else ""),
                                        gened_id = d.fcmMessage?.applicant_gened_id
                                            ?: (if (d.capability != null) d.capability!!.gened_id else "")
                                    )
                                }
                            )
                            // The source defaults to friend_request when no capability is
                            // attached.
                            NotificationDialog.trackClick(d.capability?.source ?: "friend_request", "refuse")
                        } else if (d.isPointInView(event, d.rejectButton!!)) {
                            EventBus.getDefault().post(
                                FriendRequestEvent().apply {
                                    userInfo = UserInfo(
                                        d.fcmMessage?.applicant_user_id
                                            ?: (if (d.capability != null) d.capability!!.user_id else ""),
                                        gened_id = d.fcmMessage?.applicant_gened_id
                                            ?: (if (d.capability != null) d.capability!!.gened_id else "")
                                    )
                                }
                            )
                            NotificationDialog.trackClick(d.capability?.source ?: "friend_request", "accept")
                        } else if (d.listener != null) {
                            // A tap outside both buttons of a two-button dialog just runs the
                            // listener, with no click tracked.
                            d.listener!!.onAction()
                        }

                        // Every UP or CANCEL dismisses the dialog, whichever branch ran.
                        d.dismiss()
                        false
                    }
                    else->{
                        false
                    }
                }
            }else->{
                // The card shows a light grey background while pressed and white after a lift or
                // cancel. Returning false leaves click handling to the view itself.
                val v=target as AvatarCardBinding2
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.root.background = ColorDrawable(Color.parseColor("#FFF8F9FA"))
                        false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.root.background = ColorDrawable(Color.WHITE)
                        false
                    }
                    else->{
                        false
                    }
                }
            }
        }

    }
}

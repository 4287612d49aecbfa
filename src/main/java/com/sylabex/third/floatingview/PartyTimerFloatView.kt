/*
 * Shows a party timer as minutes and seconds in a floating view built on FloatingMagnetView, with
 * one of two layouts visible depending on isAdmin. Construction inflates the layout, checks each
 * required child and keeps them in a FloatViewBinding that the other methods read. setTime stores
 * a duration in curDuration and rewrites the visible text from it. Only when isAdmin is false does
 * dispatchTouchEvent look for near-still taps. Then the action icon leads to a logged, reported
 * startTimer request to partyChatModel, and the close icon opens a confirmation dialog whose
 * listener does the closing.
 */
package com.sylabex.third.floatingview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.FloatViewBinding
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyCloseListener
import com.sylabex.party.PartyMicInvitationListener
import com.sylabex.party.ranking.RankingUtils
import app.context.AppHelper
import kotlin.jvm.internal.s_2
import kotlin.math.abs
import views.ViewUtils

class PartyTimerFloatView(
    context: Context,
    private val isAdmin: Boolean,
    private val clickListener: PartyMicInvitationListener,
) : FloatingMagnetView(context) {

    val viewBinding: FloatViewBinding

    override fun getMarginEdge(): Int = s_2.h(12f)

    var timerHelper: MultiTypeCountDownTimer? = null
    /**
     * Raw duration from the last setTime call; the text, the close listener and the analytics
     * event all derive seconds from it through RankingUtils.roundMillisToSeconds.
     */
    var curDuration: Long = 0
    /**
     * Passed to handleActionClick to pick the requested state; it begins at initialState and this
     * class never reassigns it.
     */
    var actionState =
        initialState

    /**
     * Raw coordinates of the last press, kept to measure how far the release moved.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * Icon positions on screen at press time; they become the top-left corners of the hit boxes
     * tested on release.
     */
    var actionX = 0
    var actionY = 0
    var closeX = 0
    var closeY = 0

    init {
        // Inflated without a parent; the view becomes part of this one only through the addView at
        // the end of init.
        val view = LayoutInflater.from(context).inflate(2131559786, null, false)

        // a view missing from the layout fails the same way a generated view binding does
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child ends construction with missingView's NullPointerException, and a child
        // of another type makes the cast throw ClassCastException.
        val adminLayout = ViewUtils.findChildView(2131362322, view) as ConstraintLayout? ?: missingView(2131362322)
        val normalLayout = ViewUtils.findChildView(2131362415, view) as ConstraintLayout? ?: missingView(2131362415)
        ViewUtils.findChildView(2131363617, view) as ImageView? ?: missingView(2131363617)
        val actionView = ViewUtils.findChildView(2131363630, view) as ImageView? ?: missingView(2131363630)
        val closeView = ViewUtils.findChildView(2131363631, view) as ImageView? ?: missingView(2131363631)
        val normalTimeView = ViewUtils.findChildView(2131366133, view) as TextView? ?: missingView(2131366133)
        val adminTimeView = ViewUtils.findChildView(2131366135, view) as TextView? ?: missingView(2131366135)
        // the last argument marks the layout kind: 1 is the timer
        viewBinding = FloatViewBinding(
            view as ConstraintLayout,
            adminLayout,
            normalLayout,
            actionView,
            closeView,
            normalTimeView,
            adminTimeView,
            1
        )

        // Exactly one of the two layouts is visible, chosen by isAdmin, which PartyChatActivity fills
        // with its read-only flag: whoever may operate (false) gets the admin layout and its
        // buttons. updateTimeText likewise picks the visible layout's text view.
        viewBinding.apply {
            clAdmin.visibility = if (isAdmin) View.GONE else View.VISIBLE
            clNormal.visibility = if (isAdmin) View.VISIBLE else View.GONE
            addView(root)
        }
    }

    /**
     * Saving the duration first lets updateTimeText be called again later to redraw the same
     * value.
     */
    fun setTime(duration: Long) {
        curDuration = duration
        updateTimeText()
    }

    fun updateTimeText() {
        val newSeconds =
            RankingUtils.roundMillisToSeconds(curDuration)
        // With 125 seconds this gives 2 and 5, shown as 02:05; minutes are not capped, so 3725
        // seconds shows as 62:05.
        val minutes = newSeconds / 60
        val seconds = newSeconds % 60
        // String.format here uses the default locale.
        val text = String.format("%02d:%02d", minutes, seconds)
        // Writes only the text view in the layout that is visible for this isAdmin value.
        if (isAdmin) {
            viewBinding.tvNormalTime.text = text
        } else {
            viewBinding.tvAdminTime.text = text
        }
    }

    /**
     * Interception happens before the base class runs, so icon taps can be swallowed while presses
     * and drags still reach FloatingMagnetView; with isAdmin true every event passes straight
     * through.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (!isAdmin) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                    // Screen positions from getLocationOnScreen share a frame with rawX and rawY,
                    // and taking them on press fixes the boxes before any drag moves the view.
                    val a = IntArray(2)
                    viewBinding.ivAction.getLocationOnScreen(a)
                    actionX = a[0]
                    actionY = a[1]
                    val b = IntArray(2)
                    viewBinding.ivClose.getLocationOnScreen(b)
                    closeX = b[0]
                    closeY = b[1]
                }

                MotionEvent.ACTION_UP -> {
                    val moveX = abs(event.rawX - lastTouchX)
                    val moveY = abs(event.rawY - lastTouchY)
                    // Travel must stay under 5 px on each axis: a 3 px by 4 px shift is a tap, a
                    // shift of exactly 5 px on either axis is not.
                    val isClickMove = moveX < 5 && moveY < 5
                    // 未移动的点击：依次判断是否命中操作按钮和关闭按钮
                    if (isClickMove && handleActionClick(
                            event,
                            actionX,
                            actionY,
                            lastTouchX,
                            lastTouchY,
                            actionState,
                            viewBinding.ivAction
                        )
                    ) return true
                    // Tried only if the action icon was not hit, so a tap fires at most one
                    // handler.
                    if (isClickMove && handleCloseClick(
                            event,
                            closeX,
                            closeY,
                            lastTouchX,
                            lastTouchY,
                            viewBinding.ivClose
                        )
                    ) return true
                }
            }
        }

        // Everything not consumed above, including all presses, moves and missed taps, reaches the
        // base class.
        return super.dispatchTouchEvent(event)

    }

    /**
     * statusBarLeft and statusBarTop hold the icon's screen corner. Press and release must both
     * fall inside the inclusive box after truncation, so with the corner at y 300 and height 48,
     * raw y from 300 to 348.9 is accepted.
     */
    private fun handleCloseClick(
        ev: MotionEvent,
        statusBarLeft: Int,
        statusBarTop: Int,
        lastX: Float,
        lastY: Float,
        view: View
    ): Boolean {
        // 判断是否点击在关闭按钮上
        val isClose = ev.rawX.toInt() in statusBarLeft..statusBarLeft + view.width &&
                ev.rawY.toInt() in statusBarTop..statusBarTop + view.height &&
                lastX.toInt() in statusBarLeft..statusBarLeft + view.width &&
                lastY.toInt() in statusBarTop..statusBarTop + view.height
        // No closing happens here; PartyCloseListener receives the activity and the seconds at tap
        // time and handles the dialog's answer.
        if (isClose) {
            val curSeconds = RankingUtils.roundMillisToSeconds(curDuration)
            AppHelper.showCancelableDialog(
                context = clickListener.activity,
                title = "",
                msg = clickListener.activity.getString(R.string.party_timer_close_tips),
                right = clickListener.activity.getString(R.string.ok),
                left = clickListener.activity.getString(R.string.cancel),
                flagCancel = false,
                // 1 selects closing the timer
                listener = PartyCloseListener(
                    clickListener.activity,
                    curSeconds,
                    1
                )
            )
        }
        // A true result makes dispatchTouchEvent consume the release.
        return isClose
    }

    private fun handleActionClick(
        ev: MotionEvent,
        statusBarLeft: Int,
        statusBarTop: Int,
        lastX: Float,
        lastY: Float,
        state: Int,
        view: View
    ): Boolean {
        // 判断是否点击在操作按钮上
        val isAction = ev.rawX.toInt() in statusBarLeft..statusBarLeft + view.width &&
                ev.rawY.toInt() in statusBarTop..statusBarTop + view.height &&
                lastX.toInt() in statusBarLeft..statusBarLeft + view.width &&
                lastY.toInt() in statusBarTop..statusBarTop + view.height
        if (isAction) {
            // State 2 requests 1, reported as suspend; any other state, including the initial 0,
            // requests 2, reported as continue.
            val buttonState = if (state == 2) {
                1
            } else {
                2
            }
            val curSeconds =
                RankingUtils.roundMillisToSeconds(curDuration)

            val message = "onActionClick: curState: $buttonState"
            if (!TextUtils.isEmpty("PartyTimerFloatView") && !TextUtils.isEmpty(message)) {
                LogUtils.log(3, 2, "PartyTimerFloatView", message)
            }

            // The event records page, element, source, room id, the session's host and admin flags
            // and the seconds value.
            val gaEvent = n_2.f()
            gaEvent.setPage("timer")
            gaEvent.setElement(if (buttonState == 2) "continue" else "suspend")
            gaEvent.setSource("party")
            gaEvent.putString("party_id", clickListener.activity.partySession.room.id)
            gaEvent.putBoolean("is_host", clickListener.activity.partySession.isSelfHost())
            gaEvent.putBoolean("is_admin", clickListener.activity.partySession.isSelfAdmin())
            gaEvent.putLong(curSeconds, "time")
            gaEvent.send()

            // The view's own fields are left untouched; the request carries the new state and the
            // room id.
            clickListener.activity.partyChatModel.startTimer(
                buttonState,
                0,
                clickListener.activity.partyRoom.id
            )
        }
        return isAction
    }

    companion object {
        /**
         * The starting actionState; handleActionClick treats it like every value other than 2.
         */
        private const val initialState = 0
    }
}

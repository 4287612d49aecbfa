/*
 * Renders a party room card. showRoom reports and tracks the room, hands the view to
 * PartyRoomCardHelper, starts a delayed background glow and, while the helper's isRemoteMuted flag
 * is false, plays a PAG unmute hint. updateMicLayout inflates the seat layout that matches the
 * seat count and then applies each seat's status, while updateMuteIcon follows the helper's
 * isRtcEnabled flag. The binding is created in onFinishInflate, so the methods that touch child
 * views need inflation to have finished. Detaching pauses both PAG views, drops the glow animator
 * and leaves the RTC channel through the helper.
 */
package com.sylabex.party.roomcard

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHelper
import app.image.pausePag
import app.thread.AppGlobals
import app.ui.binding.LayoutVariantBinding
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.ofo.business.home.HomeApi
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyRoom
import kotlinx.coroutines.GlobalScope
import org.libpag.PAGFile

class PartyRoomCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Kept so that a later showRoom or a detach can cancel the running glow; it is null after a
     * detach.
     */
    private var glowAnimator: ValueAnimator? = null
    private val logTag: String = PartyRoomCardView::class.java.simpleName

    /**
     * Set in onFinishInflate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutVariantBinding
    /**
     * 设置房间数据.
     *
     * @param partyRoom 房间数据.
     */
    fun showRoom(partyRoom: PartyRoom) {
        // A locked room skips the reporting, tracking, glow and hint below. The card only leaves
        // the RTC channel, 300 ms later, through the shared thread helper.
        if (partyRoom.is_locked) {
            AppGlobals.threadUtil.postDelayed(300L) { PartyRoomCardHelper.leaveRtcChannel() }
            return
        }

        // The report runs on GlobalScope, so it is not tied to this view's lifetime; the success
        // callback only writes a debug log.
        RequestHelper.request(GlobalScope, {
            RequestHelper.api.create(HomeApi::class.java)
                .reportSlideCardMeetParty(hashMapOf("party_id" to partyRoom.id))
        }, {
            // Non-empty messages are joined without separators and logged only when both tag and
            // text are non-empty. With the single message here the text is never empty.
            val messages = arrayOf("reportMeetParty : " + partyRoom.id)
            val builder = StringBuilder()
            for (message in messages) {
                if (!TextUtils.isEmpty(message)) {
                    builder.append(message)
                }
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(text)) {
                LogUtils.log(3, 2, logTag, text)
            }
        }, null)


        // The card is attached to the helper before the impression event is tracked.
        PartyRoomCardHelper.attach(this, partyRoom)
        PartyRoomCardHelper.trackEvent(partyRoom, "impr",
            "party_card")


        // glow
        glowAnimator?.cancel()
        // Cancelling first stops repeated showRoom calls from leaving two animators writing the
        // background. The value runs from fully transparent white to a faint white.
        glowAnimator = ValueAnimator.ofArgb(0x00FFFFFF, 0x0DFFFFFF)
        glowAnimator?.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            setBackgroundColor(color)
        }
        glowAnimator?.duration = 1000
        // The glow waits 2000 ms and then fades in over 1000 ms; the last color set stays as the
        // background after the animator ends.
        glowAnimator?.startDelay = 2000

        glowAnimator?.start()


        // 首次展示时播放取消静音提示动画
        if (!PartyRoomCardHelper.isRemoteMuted) {
            val app = OfoApp.instance
            // isRemoteMuted serves here as a shown-once flag: the hint plays only while it is
            // false, and setting it to true below makes later showRoom calls skip it. The
            // composition is loaded from the app assets.
            val pagFile = PAGFile.Load(AppHelper.getApplication().assets, "party_room_card_unmute_anim.pag")
            unmuteHintView.visibility = VISIBLE
            unmuteHintView.setComposition(pagFile)
            unmuteHintView.setRepeatCount(1)
            unmuteHintView.addListener(UnmuteAnimationListener(this))
            unmuteHintView.play()
            PartyRoomCardHelper.isRemoteMuted = true
        }
    }

    /**
     * 刷新麦位状态.
     *
     * @param roomMemberRole 麦位数量, 决定使用的布局
     * @param micsStatues    麦位数据.
     */
    fun updateMicLayout(roomMemberRole: Int, micsStatues: Map<Int, MicStatus?>) {
        // The !! calls below throw if this cast yields null. Statuses are applied only after the
        // layout has been rendered.
        val layout = binding.badgeView as RoomCardMicLayout?

        // 布局
        when (roomMemberRole) {
            // Counts 1 to 9 pick the layout and seat count of the same number, so 5 uses
            // view_room_card_mic_layout_5 with 5 seats. Zero, negative values and anything above 9
            // fall back to the single-seat layout.
            1 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_1, 1)
            2 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_2, 2)
            3 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_3, 3)
            4 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_4, 4)
            5 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_5, 5)
            6 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_6, 6)
            7 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_7, 7)
            8 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_8, 8)
            9 -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_9, 9)
            else -> layout!!.renderMics(micsStatues, R.layout.view_room_card_mic_layout_1, 1)
        }


        // 状态
        layout?.updateMicStatuses(micsStatues)
    }

    fun updateMuteIcon() {
        (binding.avatarView as android.widget.ImageView).setImageResource(if (PartyRoomCardHelper.isRtcEnabled) R.drawable.mute_white else R.drawable.unmute)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation has finished, so the binding cannot be built in
        // the constructor.
        binding = LayoutVariantBinding.bindMicCard(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.iconView as? org.libpag.PAGImageView)?.pausePag()
        unmuteHintView.pausePag()
        glowAnimator?.cancel()
        glowAnimator = null
        binding.avatarView.clearAnimation()
        PartyRoomCardHelper.leaveRtcChannel()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

/** The unmute hint animation (the card's PAG view in infoView). */
internal val PartyRoomCardView.unmuteHintView: org.libpag.PAGImageView
    get() = binding.infoView as org.libpag.PAGImageView

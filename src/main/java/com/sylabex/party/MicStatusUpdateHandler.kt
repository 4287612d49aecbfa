/*
 * Reacts to a mic-list change by refreshing the avatar and chat layouts and the online count, then
 * switches the UI between on-mic and off-mic states. The list argument is never read; on-mic state
 * comes from the activity's session. On mic, it marks the mic as taken, cancels the pending
 * auto-take-mic message and may schedule the send-gift prompt. Off mic, it pauses and hides that
 * prompt. It ends by updating the sound-effect view and the match tip.
 */
package com.sylabex.party

import android.text.TextUtils
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.MicStatus

/**
 * 麦位状态更新处理。
 */
class MicStatusUpdateHandler(
    private val chatActivity: PartyChatActivity
) : (List<MicStatus>?) -> Unit {

    override fun invoke(value: List<MicStatus>?) {
        val chatActivity = this.chatActivity
        val activityBinding = chatActivity.binding
        val avatarLayout = activityBinding.avatarLayout
        avatarLayout.refresh(false)
        val chatLayout = chatActivity.binding.chatLayout2
        chatLayout.refresh()
        chatActivity.updateOnlineCount()
        val avatarImage = chatActivity.binding.avatarAnim
        val partySession = chatActivity.partySession
        // The avatar is visible (0) when the user is on mic; off mic it is gone (8) unless the
        // room's ext_info enables the avatar under mic, and a null ext_info counts as disabled.
        val gone = if (!partySession.isSelfOnMic()) {
            val extInfo = chatActivity.partyRoom.ext_info
            if (extInfo == null || !extInfo.open_avatar_under_mic) {
                8
            } else {
                0
            }
        } else {
            0
        }
        avatarImage.setVisibility(gone)
        val activityBinding2 = chatActivity.binding
        val res = if (chatActivity.partySession.isSelfOnMic()) 2131689522 else 2131690924
        activityBinding2.avatarAnim.setImageResource(res)
        if (chatActivity.partySession.isSelfOnMic()) {
            // hasTakeMic is only ever set to true in this handler.
            chatActivity.hasTakeMic = true
            val handler = chatActivity.messageHandler
            handler.removeMessages(chatActivity.autoTakeMicMessageWhat)
            // 记录已取消自动上麦
            val messages = arrayOf("onMicUpdate, remove AUTO_TAKE_MIC")
            val builder = StringBuilder()
            val firstMessage = messages[0]
            if (!TextUtils.isEmpty(firstMessage)) {
                builder.append(firstMessage)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("dealAutoTakeMic") && !TextUtils.isEmpty(logText)) {
                LogUtils.log(3, 2, "dealAutoTakeMic", logText)
            }
            val sendGiftViewHelper = chatActivity.giftViewHelper
            if (sendGiftViewHelper != null) {
                sendGiftViewHelper.paused = false
                if (LoginModel.isLoggedIn()) {
                    // The key is built from the user id, so the last-shown date is kept separately
                    // for each logged-in account.
                    val lastShowDate = d_2.q(
                        LoginModel.userInfo.user_id + "_send_gift_show_last_date", null
                    )
                    // 今天尚未展示过送礼引导时，延迟展示
                    if (lastShowDate == null || lastShowDate.length == 0 || DateUtils.today() != lastShowDate) {
                        val showRunnable = sendGiftViewHelper.showRunnable
                        val anchorView = sendGiftViewHelper.anchorView
                        anchorView.removeCallbacks(showRunnable)
                        // Removing before posting leaves at most one pending show runnable, so the
                        // prompt appears 120000 ms after the latest on-mic update.
                        anchorView.postDelayed(showRunnable, 120000L)
                    }
                }
            }
        } else {
            val sendGiftViewHelper2 = chatActivity.giftViewHelper
            if (sendGiftViewHelper2 != null) {
                // paused and isShowing are reset even when there is no floating view; the safe
                // call only skips the hiding step.
                sendGiftViewHelper2.paused = true
                sendGiftViewHelper2.floatingView?.hideFloatView()
                sendGiftViewHelper2.isShowing = false
            }
        }
        val partySession2 = chatActivity.partySession
        // The sound-effect view is updated only when the stored audio-effect flag is on; a missing
        // flag counts as false.
        val soundOpen = PartyModel.getInstance().kvStore.getBoolean("sp_party_audio_effect", false)
        if (soundOpen) {
            val isSelfOnMic = partySession2.isSelfOnMic()
            chatActivity.updateSoundEffectView(isSelfOnMic)
        }
        chatActivity.showCanMatchTip()
    }
}

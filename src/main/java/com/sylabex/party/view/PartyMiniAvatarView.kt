/*
 * Draws one compact party seat: an empty-seat placeholder or the occupant's avatar, a mute icon, a
 * speaking ripple and avatar animation effects. onFinishInflate creates the binding that every
 * other method uses. bindGift stores the session and seat position, and each onMicStatusChanged
 * redraws the seat and calls onGiftStart to start the ripple or stop it after a delay. Delayed
 * work is posted on one main-looper handler, which is cleared when the occupant changes, when the
 * seat empties and when the view detaches. The secondary view plays avatar animations and has this
 * view set as its listener.
 */
package com.sylabex.party.view

import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import appcontext.AppContextHolder as AppContext
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileClickListener
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.`TimeAndFrequencyLimitUtil$FrequencyLimitBean` as FrequencyLimitBean
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.dialog.MicManageDialog
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.manager.PartyMessageSender
import app.ui.binding.AvatarCardBinding3
import image.loadImage
import org.libpag.PAGFile
import org.libpag.PAGScaleMode

class PartyMiniAvatarView(context: Context, attrs: AttributeSet?) : BasePartyAvatarView(context, attrs) {

    /**
     * Last status applied by onMicStatusChanged. While it is null, onGiftStart stops the ripple
     * and returns.
     */
    var micStatus: MicStatus? = null
    /**
     * Set in onFinishInflate; any method that touches it earlier throws.
     */
    lateinit var binding: AvatarCardBinding3
    private var seatInfo: PartySession? = null
    private var position = 0
    /**
     * Runs all delayed tasks here on the main thread; removeCallbacksAndMessages(null) drops every
     * pending one at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var effectTask: MiniAvatarRunnable? = null
    /**
     * Set when a delayed ripple stop is posted. onGiftStart uses it so a second stop is not
     * posted, and to cancel the stop when speech resumes.
     */
    var rippleStopTask: MiniAvatarRunnable? = null
    private var dialog: MicManageDialog? = null

    private val frequencyLimit: FrequencyLimitBean = FrequencyLimitBean()

    /** The seat's click throttle (ProfileClickListener's empty-seat taps). */
    val clickLimit: FrequencyLimitBean get() = frequencyLimit

    /** The mic management dialog opened last from this seat; ProfileClickListener keeps one at a time. */
    var micDialog: MicManageDialog?
        get() = dialog
        set(value) {
            dialog = value
        }

    override fun onMicStatusChanged(micStatus: MicStatus) {
        // 停止正在播放的动画效果
        if (this.micStatus != null && this.micStatus!!.userInfo != null && micStatus.userInfo != null) {
            // Only a change of occupant stops the effects; a status update for the same user keeps
            // the ripple and effect playing.
            if (!this.micStatus!!.userInfo!!.equals(micStatus.userInfo)) {
                // 非同一个用户，停止动画效果
                binding.rippleView.stopAnimation()
                binding.contentView.pause()
                binding.contentView.visibility = View.GONE
                // This also drops the pending ripple-stop, effect and animation-end tasks posted
                // on this handler.
                handler.removeCallbacksAndMessages(null)
            }
        }

        this.micStatus = micStatus
        binding.micIcon.visibility = if (this.micStatus?.isMute == true || this.micStatus?.isAdminMute() == true)
            View.VISIBLE else View.GONE

        // For an empty seat the placeholder image depends on isEnable, everything else is stopped
        // and the secondary view's own handler is cleared; the method returns before the avatar
        // listener is set and before onGiftStart runs.
        if (micStatus.userInfo == null) {
            binding.rippleView.visibility = View.GONE
            binding.ivAvatar.visibility = View.GONE
            binding.ivEmptyAvatar.visibility = View.VISIBLE
            binding.ivEmptyAvatar.setImageResource(
                if (this.micStatus?.isEnable == true) 2131690609 else 2131690608
            )
            binding.rippleView.stopAnimation()

            // 停止正在播放的动画效果
            binding.contentView.pause()
            binding.contentView.visibility = View.GONE
            binding.secondaryView.reset()
            binding.secondaryView.currentAnim = null
            binding.secondaryView.handler.removeCallbacksAndMessages(null)
            handler.removeCallbacksAndMessages(null)

            return
        }

        binding.rippleView.visibility = View.VISIBLE
        binding.ivAvatar.visibility = View.VISIBLE
        binding.ivEmptyAvatar.visibility = View.GONE
        // Brings the ripple in line with the new speaking and mute flags.
        onGiftStart()

        val listener = PartyClickListener(27, this, micStatus)
        binding.ivAvatar.setOnClickListener(listener)
        loadImage(binding.ivAvatar, micStatus.userInfo!!.avatar)
    }


    /**
     * This must run before onGiftStart can start a ripple, because seatInfo stays null until here.
     * The position is also the seat index that onAnimationFinished sends.
     */
    override fun bindGift(session: PartySession, position: Int) {
        this.seatInfo = session
        this.position = position
        binding.ivEmptyAvatar.setOnClickListener(ProfileClickListener(position, this))
    }

    override fun onGiftStart() {
        if (micStatus == null || micStatus!!.userInfo == null || seatInfo == null) {
            binding.rippleView.stopAnimation()
            return
        }

        val partySession = PartyModel.getInstance().currentSession ?: return

        // The ripple may play only if no mute flag is set and either local audio is unmuted or the
        // seat holds the current user. Example: local audio is muted and someone else holds the
        // seat, so the else branch cancels any pending stop and stops the ripple at once.
        if (!micStatus!!.isMute && !micStatus!!.isAdminMute() && !micStatus!!.isRemoteMute
            && (!partySession.audioManager.localMuted || micStatus!!.userInfo!!.equals(LoginModel.currentUser))
        ) {
            // 开始说话
            if (micStatus!!.isSpeaking) {
                if (rippleStopTask != null) {
                    // 如果在设定的时间停止了说话，直接取消停止动画任务，因为已经在播放动画
                    handler.removeCallbacks(rippleStopTask!!)
                    rippleStopTask = null
                }

                // 开始说话，如果当前动画未播放，则播放
                if (!binding.rippleView.isAnimating) {
                    binding.rippleView.startAnimation()
                }
            } else {
                // 停止说话
                if (rippleStopTask != null) {
                    // 任务已经开始，则说明已经开始停止，退出
                } else {
                    // 说明刚开始停止，但是要延迟一会儿再停止
                    if (binding.rippleView.isAnimating) {
                        // Example: speech stops at t=0 while the ripple runs, so a stop is posted
                        // for t=2500 ms; if speaking resumes at t=1000, the speaking branch
                        // removes it and the ripple keeps going.
                        rippleStopTask = MiniAvatarRunnable(0, this)
                        handler.postDelayed(rippleStopTask!!, 2500L)
                    }
                }
            }
        } else {
            if (rippleStopTask != null) {
                handler.removeCallbacks(rippleStopTask!!)
                rippleStopTask = null
            }
            binding.rippleView.stopAnimation()
        }
    }

    override fun onGiftEnd() {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AvatarCardBinding3.bind(this)
        binding.secondaryView.setAvatarAnimListener(this)
        binding.rippleView.setStrokeWidth(kotlin.jvm.internal.s_2.h(1.0f))
    }

    /**
     * True whenever the seat has an occupant.
     */
    override fun isCanceled(): Boolean = micStatus?.userInfo != null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps posted tasks from running after the view is detached.
        handler.removeCallbacksAndMessages(null)
    }

    override fun buildAnimKey(avatarAnim: AvatarAnim): String {
        // A null file id becomes an empty key.
        return AvatarAnimHelper.getFileId(avatarAnim) ?: ""
    }

    override fun isSkipped(): Boolean {
        // True when the seat's occupant is the logged-in user, compared by virtual_uid.
        return LoginModel.isCurrentUser(micStatus?.userInfo?.virtual_uid)
    }

    /**
     * Only the client whose user holds this seat acts. A local anim first sends its end message,
     * then posts the anim's end (TaskRunnable kind 10, as the full seat does) after 3000 ms. A remote one posts with no delay, but still
     * asynchronously.
     */
    override fun onAnimationReady(avatarAnim: AvatarAnim) {
        // With no current session, nothing is sent or posted.
        val session = PartyModel.getInstance().currentSession ?: return
        if (LoginModel.isCurrentUser(micStatus?.userInfo?.virtual_uid)) {
            if (avatarAnim.isLocal()) {
                PartyMessageSender.sendAvatarAnimEnd(session.chatManager.getSeatIndex(), avatarAnim)
            }
            handler.postDelayed(
                TaskRunnable(this, avatarAnim, 10),
                if (avatarAnim.isLocal()) 3000L else 0L
            )
        }
    }

    override fun onAnimationFinished(avatarAnim: AvatarAnim) {
        // Uses the position stored by bindGift, or 0 if bindGift never ran.
        PartyMessageSender.sendAvatarAnim(position, avatarAnim)
    }

    override fun startGiftAnim(animType: PartyAvatarGiftAnimView.AnimType) {
    }

    /**
     * Plays the bundled PAG sound-effect animation on contentView, then schedules effectTask to
     * run 3000 ms later.
     */
    override fun stopAnim() {

        val app: Application = OfoApp.instance
        val pagFile = PAGFile.Load(
            AppContext.get().assets, "party_avatar_play_sound_effect.pag"
        )
        binding.contentView.visibility = View.VISIBLE
        binding.contentView.setComposition(pagFile)
        binding.contentView.setRepeatCount(0)
        binding.contentView.setScaleMode(PAGScaleMode.Zoom)
        binding.contentView.play()

        // Removing the pending copy first keeps a single instance queued. Calls at t=0 and t=1000
        // therefore give one run at t=4000 ms.
        if (effectTask != null) {
            handler.removeCallbacks(effectTask!!)
        }

        if (effectTask == null) {
            effectTask = MiniAvatarRunnable(1, this)
        }
        handler.postDelayed(effectTask!!, 3000L)
    }




    override fun playAvatarAnim(avatarAnim: AvatarAnim) {
        // Passes the latest status from onMicStatusChanged, which may still be null.
        binding.secondaryView.play(avatarAnim, this.micStatus)
    }

    override fun showGiftAnim(animType: PartyAvatarGiftAnimView.AnimType, gift: Gift) {
    }

}

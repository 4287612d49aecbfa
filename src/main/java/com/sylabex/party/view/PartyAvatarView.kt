/*
 * Renders one seat of a party microphone list. onFinishInflate binds every child view and
 * registers the seat with EventBus. bindGift then fixes the session and seat index, and each
 * onMicStatusChanged redraws the seat from the given MicStatus. The seat's own Handler holds the
 * delayed work for the speaking ripple, avatar animations and the sound-effect overlay, and its
 * queue is emptied on detach, on a change of seated user and when the seat empties. Gift effects
 * go through giftAnimView as decoded animated drawables, Glide loads, or PAG playback timed by a
 * countdown.
 */
package com.sylabex.party.view

import com.sylabex.party.couple.CpFrameProvider
import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AvatarGenderBinding
import app.ui.binding.AvatarVariantBinding
import app.ui.binding.MultiViewBinding
import com.bumptech.glide.Glide
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.ofo.business.chat.dialog.DialogCompat
import com.sylabex.ofo.business.home.viewmodels.TaskRunnable
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.`TimeAndFrequencyLimitUtil$FrequencyLimitBean`
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.dialog.MicManageDialog
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.AvatarAnimHelper
import com.sylabex.party.dialog.animation.RunnableDispatcher
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.util.CountDownHelper
import com.sylabex.party.util.CountFormatter
import com.sylabex.party.view.PartyAvatarGiftAnimView.AnimType
import events.CpLevelUpgradeEvent
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.ImageUtil
import java.io.IOException
import app.ui.ClickListener
import org.libpag.PAGFile
import org.libpag.PAGImageView
import viewutil.ViewFinder

/**
 * Its state is micStatus (the current occupant), partyInfo and micPosition. Any member that
 * touches binding needs onFinishInflate to have finished first.
 */
open class PartyAvatarView(context: Context, attrs: AttributeSet?) : BasePartyAvatarView(context, attrs) {
    /**
     * Created once in stopAnim and reposted on every call, so repeated calls push back its 3000 ms
     * delay instead of queueing several copies.
     */
    @JvmField
    var soundEffectRunnable: DispatchRunnable? = null
    @JvmField
    var micManageDialog: MicManageDialog? = null
    /**
     * Assigned only in onFinishInflate, once all required children are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarVariantBinding
    /**
     * Last status given to onMicStatusChanged. It is null until the first call, and it is compared
     * with the next status to detect a change of seated user.
     */
    @JvmField
    var micStatus: MicStatus? = null
    /**
     * Set by bindGift; onMicStatusChanged and the local animation path read it with !!, so
     * bindGift must run before them.
     */
    @JvmField
    var partyInfo: PartySession? = null
    /**
     * Index of this seat in the session's mic status list. It is set by bindGift and used to match
     * CP events and to address sent animation messages.
     */
    @JvmField
    var micPosition = 0
    /**
     * Delayed task posted by onGiftStart when the user falls silent while the ripple still runs.
     * At most one is pending, and it is cancelled as soon as a mute or speaking state is seen.
     */
    @JvmField
    var pendingSpeakRunnable: Runnable? = null
    /**
     * Created with the looper of the constructing thread. removeCallbacksAndMessages(null) on it
     * drops every delayed task of this seat at once.
     */
    @JvmField
    val handler: Handler = Handler()

    /**
     * Reads the status for micPosition from the live session rather than from micStatus. The
     * couple frame changes only when that seat's user has lover_info and is one of the event's two
     * users. A level for which CpFrameProvider returns null leaves the frame untouched.
     */
    @Subscribe
    open fun onCpLevelUpgrade(cpLevelUpgradeEvent: CpLevelUpgradeEvent) {
        val currentSession = PartyModel.getInstance().currentSession ?: return
        val micStatusList = currentSession.chatManager.micStatusList
        // Guards against an unbound or shrunken list, e.g. micPosition 8 with only 8 entries is
        // skipped.
        if (micPosition < micStatusList.size && micPosition >= 0) {
            val micStatus2 = micStatusList[micPosition] as MicStatus?
            if (micStatus2 != null) {
                val userInfo = micStatus2.userInfo
                if (userInfo != null && userInfo.lover_info != null &&
                    (userInfo.user_id == cpLevelUpgradeEvent.firstUser.user_id ||
                        userInfo.user_id == cpLevelUpgradeEvent.secondUser.user_id)
                ) {
                    val f = CpFrameProvider.getFrame(cpLevelUpgradeEvent.level)
                    if (f != null) {
                        this.binding.cpFrame.setImageResource(f.singleFrame)
                    }
                }
            }
        }
    }

    /**
     * Ripple, avatar and avatar container are shown or hidden together; i2 is a View visibility
     * constant (0 visible, 4 invisible, 8 gone).
     */
    private fun setAvatarLayoutVisibility(i2: Int) {
        for (view in listOf<View>(this.binding.rippleView, this.binding.avatarView, this.binding.avatarLayout)) {
            view.visibility = i2
        }
    }

    /**
     * Identity icon and name are toggled as one group.
     */
    private fun setNameLayoutVisibility(i2: Int) {
        for (view in listOf<View>(this.binding.identityIcon, this.binding.nameText)) {
            view.visibility = i2
        }
    }

    /**
     * The key is the AvatarAnimHelper file id, or an empty string when that id is null.
     */
    final override fun buildAnimKey(avatarAnim: AvatarAnim): String = AvatarAnimHelper.getFileId(avatarAnim) ?: ""

    /**
     * Result depends only on whether the current status carries a user; no status gives false.
     */
    final override fun isCanceled(): Boolean {
        return this.micStatus?.userInfo != null
    }

    /**
     * True only for the logged-in user's seat; an empty seat or a missing status gives false.
     */
    final override fun isSkipped(): Boolean {
        val userInfo = this.micStatus?.userInfo ?: return false
        return LoginModel.isCurrentUser(userInfo.virtual_uid)
    }

    /**
     * Forwards the finished animation through PartyMessageSender, tagged with this seat's
     * micPosition.
     */
    final override fun onAnimationFinished(avatarAnim: AvatarAnim) {
        val avatarAnim2 = avatarAnim
        PartyMessageSender.sendAvatarAnim(micPosition, avatarAnim2)
    }

    /**
     * Acts only while a session exists and the seat holds the logged-in user. A local animation
     * first sends an end message, then posts TaskRunnable after 3000 ms; any other animation posts
     * it with no delay.
     */
    final override fun onAnimationReady(avatarAnim: AvatarAnim) {
        val avatarAnim2 = avatarAnim
        if (PartyModel.getInstance().currentSession == null) return
        this.micStatus?.let {
            val userInfo = it.userInfo
            if (userInfo != null && LoginModel.isCurrentUser(userInfo.virtual_uid)) {
                if (avatarAnim2.isLocal()) {
                    // The position comes from the chat manager, not from micPosition, and needs
                    // partyInfo from bindGift.
                    val selfMicPosition = partyInfo!!.chatManager.getSelfMicPosition()
                    PartyMessageSender.sendAvatarAnimEnd(selfMicPosition, avatarAnim2)
                }
                handler.postDelayed(
                    TaskRunnable(
                        this,
                        avatarAnim2,
                        10
                    ), if (avatarAnim2.isLocal()) 3000L else 0L
                )
            }
        }
    }

    /**
     * Drops every pending task of this seat and undoes the EventBus registration made in
     * onFinishInflate.
     */
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Each required child is looked up in turn; the first missing one is reported by its id.
        var id = 2131362082
        run bind@{
            val avatarView = ViewFinder.findChildViewById(id, this) as FrameAvatarView? ?: return@bind
            id = 2131362093
            val avatarAnimView = ViewFinder.findChildViewById(id, this) as SimpleAvatarAnimView? ?: return@bind
            id = 2131362099
            val giftAnimView = ViewFinder.findChildViewById(id, this) as PartyAvatarGiftAnimView? ?: return@bind
            id = 2131362101
            val soundEffectView = ViewFinder.findChildViewById(id, this) as PAGImageView? ?: return@bind
            id = 2131362286
            val charmCounterRoot = ViewFinder.findChildViewById<View>(id, this) ?: return@bind
            // Charm counter and gender area are included layouts, so each is wrapped in its own
            // binding instead of being kept as a plain view.
            val charmCounter = MultiViewBinding.bind(charmCounterRoot)
            id = 2131362341
            val avatarLayout = ViewFinder.findChildViewById(id, this) as ConstraintLayout? ?: return@bind
            id = 2131362622
            val cpAvatar = ViewFinder.findChildViewById(id, this) as LitCornerImageView? ?: return@bind
            id = 2131362628
            val cpFrame = ViewFinder.findChildViewById(id, this) as ImageView? ?: return@bind
            id = 2131362629
            val cpLayout = ViewFinder.findChildViewById(id, this) as ConstraintLayout? ?: return@bind
            id = 2131363088
            val genderRoot = ViewFinder.findChildViewById<View>(id, this) ?: return@bind
            val genderLayout = AvatarGenderBinding.bind(genderRoot)
            id = 2131364295
            val firstIcon = ViewFinder.findChildViewById(id, this) as ImageView? ?: return@bind
            id = 2131364300
            val secondIcon = ViewFinder.findChildViewById(id, this) as ImageView? ?: return@bind
            id = 2131364387
            val nameText = ViewFinder.findChildViewById(id, this) as AppCompatTextView? ?: return@bind
            id = 2131364533
            val thirdIcon = ViewFinder.findChildViewById(id, this) as ImageView? ?: return@bind
            id = 2131365065
            val rippleView = ViewFinder.findChildViewById(id, this) as RippleView2? ?: return@bind
            this.binding = AvatarVariantBinding(
                this, avatarView, avatarAnimView, giftAnimView, soundEffectView,
                charmCounter, avatarLayout, cpAvatar, cpFrame, cpLayout, genderLayout,
                firstIcon, secondIcon, nameText, thirdIcon, rippleView
            )
            // Listener and EventBus registration happen only after binding is assigned, so
            // callbacks never meet an unassigned binding.
            avatarAnimView.setAvatarAnimListener(this)
            EventBus.getDefault().register(this)
            // Returning here skips the throw. The throw is reached only when the block was left
            // through return@bind, with id still naming the view that was not found.
            return
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stops whatever giftAnimView is currently playing.
     */
    final override fun onGiftEnd() {
        this.binding.giftAnimView.stopAnim()
    }

    /**
     * Drives the speaking ripple from micStatus. With no user, no status or no partyInfo the
     * ripple stops. Otherwise the checks run in priority order. Own or admin mute stops the ripple
     * and cancels the pending task. Remote mute, or local mute on another user's seat, does the
     * same. Speaking cancels the pending task and starts the ripple if it is idle. Silence while
     * the ripple still runs posts one RunnableDispatcher after 2500 ms.
     */
    final override fun onGiftStart() {
        val g2 = this.micStatus
        if (g2 != null && g2.userInfo != null && this.partyInfo != null) {
            val currentSession = PartyModel.getInstance().currentSession
            if (currentSession != null) {
                val handler = this.handler
                if (g2.isMute || g2.isAdminMute()) {
                    val runnable = this.pendingSpeakRunnable
                    if (runnable != null) {
                        handler.removeCallbacks(runnable)
                        this.pendingSpeakRunnable = null
                    }
                    this.binding.rippleView.stopAnimation()
                } else if (g2.isRemoteMute || (currentSession.audioManager.localMuted && g2.userInfo != LoginModel.currentUser)) {
                    val runnable2 = this.pendingSpeakRunnable
                    if (runnable2 != null) {
                        handler.removeCallbacks(runnable2)
                        this.pendingSpeakRunnable = null
                    }
                    this.binding.rippleView.stopAnimation()
                } else if (g2.isSpeaking) {
                    val runnable3 = this.pendingSpeakRunnable
                    if (runnable3 != null) {
                        handler.removeCallbacks(runnable3)
                        this.pendingSpeakRunnable = null
                    }
                    val rippleView2 = this.binding.rippleView
                    if (!rippleView2.isAnimating()) {
                        rippleView2.startAnimation()
                    }
                } else if (this.pendingSpeakRunnable == null && this.binding.rippleView.isAnimating()) {
                    val runnableDispatcher = RunnableDispatcher(this, 4)
                    this.pendingSpeakRunnable = runnableDispatcher
                    handler.postDelayed(runnableDispatcher, 2500L)
                }
            }
        } else {
            this.binding.rippleView.stopAnimation()
        }
    }

    /**
     * Redraws the seat from a new status. When the old and new statuses both hold users and they
     * differ, the ripple, sound effect, gift and every delayed task are cleared first, so nothing
     * from the previous occupant carries over. An occupied seat needs partyInfo from bindGift.
     */
    final override fun onMicStatusChanged(micStatus2: MicStatus) {
        val handler = this.handler
        this.micStatus?.let {
            val userInfo = it.userInfo
            if (userInfo != null && micStatus2.userInfo != null && userInfo != micStatus2.userInfo) {
                this.binding.rippleView.stopAnimation()
                this.binding.soundEffectView.pause()
                this.binding.soundEffectView.visibility = 8
                handler.removeCallbacksAndMessages(null)
                this.binding.giftAnimView.stopAnim()
            }
        }
        this.micStatus = micStatus2
        // Own and admin mute fold into 1 or 0 to pick the icon; resource 0 clears the image while
        // the icon stays visible.
        val mute = if (micStatus2.isMute || micStatus2.isAdminMute()) 1 else 0
        with(this.binding.muteIcon) {
            setImageResource(if (mute != 0) 2131690604 else 0)
            visibility = View.VISIBLE
        }
        // A null anywhere in the session, room or ext_info chain counts as the calculator being
        // off.
        val showCalculator = PartyModel.getInstance().currentSession?.room?.ext_info?.show_calculator

        val charismaCounterAvatarValueView = this.binding.charmCounter.root as com.sylabex.party.charmcount.CharismaCounterAvatarValueView
        // With the calculator on, an occupied seat shows its score and an empty seat keeps the
        // space as invisible. With it off, the counter is gone and the status's calculator_score
        // is reset to 0.
        if (showCalculator == true) {
            if (micStatus2.userInfo != null) {
                charismaCounterAvatarValueView.visibility = 0
                charismaCounterAvatarValueView.setValue(micStatus2.calculator_score)
                charismaCounterAvatarValueView.setOnClickListener(
                    ClickListener(
                        this, 14
                    )
                )
            } else {
                charismaCounterAvatarValueView.visibility = 4
            }
        } else {
            micStatus2.calculator_score = 0L
            charismaCounterAvatarValueView.visibility = 8
        }

        val userInfo = micStatus2.userInfo
        // Empty seat: avatar and name are hidden and the seat icon is chosen by isEnable. Every
        // effect is stopped, including the avatar animation view's own handler tasks, before
        // returning.
        if (userInfo == null) {
            setAvatarLayoutVisibility(4)
            setNameLayoutVisibility(4)
            this.binding.seatIcon.visibility = 0
            this.binding.cpLayout.visibility = 4
            if (micStatus2.isEnable) {
                this.binding.seatIcon.setImageResource(2131690605)
            } else {
                this.binding.seatIcon.setImageResource(2131690601)
            }
            this.binding.rippleView.stopAnimation()
            this.binding.soundEffectView.pause()
            this.binding.soundEffectView.visibility = 8
            val avatarAnimView = this.binding.avatarAnimView
            avatarAnimView.reset()
            avatarAnimView.currentAnim = null
            avatarAnimView.handler.removeCallbacksAndMessages(null)
            this.binding.giftAnimView.stopAnim()
            handler.removeCallbacksAndMessages(null)
            return
        }
        setAvatarLayoutVisibility(0)
        setNameLayoutVisibility(0)
        this.binding.seatIcon.visibility = 4
        // Refreshes the ripple for the new occupant right after the avatar is shown.
        onGiftStart()
        // For the logged-in user, LoginModel.currentUser is drawn instead of the user info carried
        // by the status.
        val currentUser: UserInfo? =
            if (LoginModel.isCurrentUser(userInfo.virtual_uid)) LoginModel.currentUser else userInfo
        if (micStatus2.userInfo != null) {
            this.binding.genderLayout.genderView.visibility = 8
        }
        // One listener instance serves both avatar and name clicks.
        val clickDispatcher = c_2(this, 5, currentUser)
        this.binding.avatarView.setOnClickListener(clickDispatcher)
        this.binding.avatarView.setUserInfo(currentUser, true)

        // A nickname_discoloration on the worn suit colours the name through CountFormatter;
        // otherwise the plain nicknameVirtualShow is used.
        val nicknameDiscoloration = currentUser?.wearing_suit?.nickname_discoloration
        if (currentUser != null && nicknameDiscoloration != null) {
            this.binding.nameText.text =
                CountFormatter.formatColorText(currentUser.nicknameVirtualShow, nicknameDiscoloration)
        } else {
            this.binding.nameText.text = currentUser!!.nicknameVirtualShow
        }
        this.binding.nameText.setOnClickListener(clickDispatcher)

        // Identity icon priority is host, then admin, then a new-user tag for anyone but the
        // logged-in user. The logged-in user without a role gets no icon.
        if (partyInfo!!.isHost(currentUser.virtual_uid)) {
            this.binding.identityIcon.visibility = 0
            this.binding.identityIcon.setOnClickListener(null)
            this.binding.identityIcon.setImageResource(2131690527)
        } else if (partyInfo!!.isAdmin(currentUser.virtual_uid)) {
            this.binding.identityIcon.visibility = 0
            this.binding.identityIcon.setOnClickListener(null)
            this.binding.identityIcon.setImageResource(2131690441)
        } else if (!LoginModel.isCurrentUser(currentUser.virtual_uid)) {
            // Converts to whole seconds, e.g. 12_345 ms becomes 12.
            val time = System.currentTimeMillis() / 1000
            val newUserTag = LiveDataUtils.getNewUserTag(time, currentUser)
            if (newUserTag?.icon != null) {
                this.binding.identityIcon.visibility = 0
                this.binding.identityIcon.setOnClickListener(null)
                this.binding.identityIcon.setImageResource(2131690152)
            } else {
                this.binding.identityIcon.visibility = 8
            }
        } else {
            this.binding.identityIcon.visibility = 8
        }
        // The couple layout shows only with lover_info. Its frame comes from CpFrameProvider for
        // the lover level, and the partner avatar loads only when the URL is non-empty.
        val loverInfo = currentUser.lover_info
        if (loverInfo != null) {
            this.binding.cpLayout.visibility = 0
            this.binding.cpFrame.setImageResource(CpFrameProvider.getFrame(loverInfo.level)!!.singleFrame)
            val marriedUserInfo = loverInfo.married_user_info
            if (marriedUserInfo != null) {
                val litCornerImageView = this.binding.cpAvatar
                val avatar = marriedUserInfo.avatar
                if (!avatar.isNullOrEmpty()) {
                    ImageUtil.loadImageSimple(avatar, litCornerImageView)
                }
            }
        } else {
            this.binding.cpLayout.visibility = 4
        }
    }

    /**
     * Ties the seat to a session and position; it must precede onMicStatusChanged for occupied
     * seats. The seat icon's listener carries i2.
     */
    final override fun bindGift(partyInfo2: PartySession, i2: Int) {
        this.partyInfo = partyInfo2
        this.micPosition = i2
        this.binding.seatIcon.setOnClickListener(PartyAvatarClickListener(this, i2))
    }

    /**
     * Passes the animation and the current status, which may be null, to avatarAnimView.
     */
    final override fun playAvatarAnim(avatarAnim: AvatarAnim) {
        val avatarAnimView = this.binding.avatarAnimView
        avatarAnimView.play(avatarAnim, this.micStatus)
    }

    /**
     * Always stops the current gift effect and logs the type first. NORMAL and PRECIOUS then play
     * one of two drawable resources. The four PAG types go to playAnim with 1. Any other type only
     * stops and logs.
     */
    final override fun startGiftAnim(animType: AnimType) {
        val partyAvatarGiftAnimView = this.binding.giftAnimView
        partyAvatarGiftAnimView.stopAnim()
        val startMessage = "doAnim animType: $animType"
        if (!TextUtils.isEmpty("PartyAvatarGiftAnimView") && !TextUtils.isEmpty(startMessage)) {
            LogUtils.log(3, 2, "PartyAvatarGiftAnimView", startMessage)
        }
        if (animType == AnimType.NORMAL || animType == AnimType.PRECIOUS) {
            // The image view is created lazily, once, sized to fill the parent, and reused on
            // later calls.
            if (partyAvatarGiftAnimView.avatarImage == null) {
                val imageView = ImageView(partyAvatarGiftAnimView.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                partyAvatarGiftAnimView.avatarImage = imageView
                partyAvatarGiftAnimView.addView(imageView, FrameLayout.LayoutParams(-1, -1))
            }
            val i2 = if (animType == AnimType.NORMAL) 2131690659 else 2131690660
            // From API 28 the resource is decoded with ImageDecoder so an AnimatedImageDrawable
            // can be started directly. Older versions clear any earlier Glide load on the view and
            // load the same resource into AvatarGiftAnimTarget.
            if (Build.VERSION.SDK_INT >= 28) {
                val createSource = ImageDecoder.createSource(partyAvatarGiftAnimView.context.resources, i2)
                val decodeDrawable: Drawable = try {
                    ImageDecoder.decodeDrawable(createSource)
                } catch (e: IOException) {
                    val errorMessage = "decodeDrawable error: " + e.message
                    if (!TextUtils.isEmpty("PartyAvatarGiftAnimView") && !TextUtils.isEmpty(errorMessage)) {
                        LogUtils.log(3, 2, "PartyAvatarGiftAnimView", errorMessage)
                    }
                    // On a decode failure the error is logged and the call ends with the gift view
                    // already stopped.
                    return
                }
                partyAvatarGiftAnimView.avatarImage?.setImageDrawable(decodeDrawable)
                if (decodeDrawable is AnimatedImageDrawable) {
                    DialogCompat.setNoRepeat(decodeDrawable)
                    // The callback is registered before start() so it is attached for the whole
                    // playback.
                    decodeDrawable.registerAnimationCallback(GiftAnimCallback(partyAvatarGiftAnimView))
                    decodeDrawable.start()
                } else {
                    val notAnimatedMessage = "drawable is not AnimatedImageDrawable"
                    if (!TextUtils.isEmpty("PartyAvatarGiftAnimView") && !TextUtils.isEmpty(notAnimatedMessage)) {
                        LogUtils.log(3, 2, "PartyAvatarGiftAnimView", notAnimatedMessage)
                    }
                }
            } else {
                Glide.with(partyAvatarGiftAnimView).clear(partyAvatarGiftAnimView)
                Glide.with(partyAvatarGiftAnimView).load(i2).into(AvatarGiftAnimTarget(partyAvatarGiftAnimView))
            }
        } else if (animType == AnimType.CUSTOM_PAG || animType == AnimType.SMALL_PAG ||
            animType == AnimType.NORMAL_PAG || animType == AnimType.PRECIOUS_PAG
        ) {
            partyAvatarGiftAnimView.playAnim(animType, 1)
        }
    }

    /**
     * Plays a sustained gift effect timed by fly_mic_play_second per gift unit. A value of 0, a
     * null value or a gift_num of 0 or less does nothing. Duration is seconds × count × 1000, e.g.
     * 3 s × 5 gifts gives 15000 ms.
     */
    final override fun showGiftAnim(animType: AnimType, gift: Gift) {
        val partyAvatarGiftAnimView = this.binding.giftAnimView
        val fly_mic_play_second = gift.fly_mic_play_second
        if (fly_mic_play_second == null || fly_mic_play_second != 0L) {
            val fly_mic_play_second2 = gift.fly_mic_play_second
            if (fly_mic_play_second2 != null && gift.gift_num > 0) {
                val duration = fly_mic_play_second2 * gift.gift_num * 1000
                val gift2 = partyAvatarGiftAnimView.gift
                // No gift is stored yet, so a new countdown with SustainAnimTask is created and
                // started, then playback begins with 0.
                if (gift2 == null) {
                    val countdown = CountDownHelper(duration, SustainAnimTask(partyAvatarGiftAnimView))
                    partyAvatarGiftAnimView.countdown = countdown
                    countdown.start()
                    partyAvatarGiftAnimView.playAnim(animType, 0)
                } else if (gift2.id == gift.id) {
                    val countdown2 = partyAvatarGiftAnimView.countdown
                    if (countdown2 != null) {
                        countdown2.millisInFuture += duration
                        if (countdown2.isRunning) {
                            countdown2.timer?.cancel()
                            countdown2.isRunning = false
                            countdown2.start()
                        }
                    }
                } else {
                    val pagView = partyAvatarGiftAnimView.pagView
                    if (pagView != null) {
                        ImageUtil.pausePag(pagView)
                    }
                    partyAvatarGiftAnimView.playAnim(animType, 0)
                    val countdown3 = partyAvatarGiftAnimView.countdown
                    if (countdown3 != null) {
                        countdown3.timer?.cancel()
                        countdown3.isRunning = false
                        countdown3.millisInFuture = duration
                        countdown3.start()
                    }
                }
                // Stored last, so the next call compares against this gift's id.
                partyAvatarGiftAnimView.gift = gift
            }
        }
    }

    /**
     * Shows and plays the sound-effect PAG asset over the avatar, then posts soundEffectRunnable
     * 3000 ms later. Removing the earlier post first leaves one task, timed from the last call.
     */
    final override fun stopAnim() {
        val assetFile = PAGFile.Load(OfoApp.instance.assets, "party_avatar_play_sound_effect.pag")
        val viewBinding = this.binding.soundEffectView
        viewBinding.visibility = 0
        viewBinding.setComposition(assetFile)
        viewBinding.setRepeatCount(0)
        viewBinding.setScaleMode(3)
        viewBinding.play()
        val runnable = this.soundEffectRunnable
        val handler2 = this.handler
        if (runnable != null) {
            handler2.removeCallbacks(runnable)
        }
        if (this.soundEffectRunnable == null) {
            this.soundEffectRunnable = DispatchRunnable(this, 2)
        }
        handler2.postDelayed(this.soundEffectRunnable!!, 3000L)
    }

    companion object {
        /**
         * A single instance shared by every PartyAvatarView.
         */
        @JvmField
        val frequencyLimit = `TimeAndFrequencyLimitUtil$FrequencyLimitBean`()
    }
}

/*
 * Runs one countdown whose behaviour is chosen by an integer type. Each constructor fixes the
 * total length and the tick interval, sometimes fixes the type, and stores the object the ticks
 * act on. On every tick, onTick switches on type and casts target to the class that type expects.
 * It then either writes the remaining time into that object's views or live data, or hands it the
 * raw milliseconds. onFinish switches again to dismiss dialogs, reset shared state or start
 * follow-up work. Type and target must match, since each branch casts target with no check and a
 * wrong pair throws ClassCastException.
 */
package com.sylabex.ofo.business

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.lifecycle.k
import bus.RxBus
import com.sylabex.compat.CompatActivity
import com.sylabex.ofo.business.home.boost.BoostEntryView
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.match.viewmodels.VoiceMatchModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartySession
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView
import com.sylabex.party.dialog.InvitationMiniDialog
import com.sylabex.party.dialog.UnpayLuckyBagDialog
import com.sylabex.party.dialog.UnpayLuckyBagHolder
import com.sylabex.party.dialog.recall.RecallFollowersDialog
import com.sylabex.party.mysterybox.PartyBoxEntryView
import com.sylabex.party.mysterybox.PartyBoxRainDialog
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.party.redpacket.RedPacketEntryView
import com.sylabex.party.util.CountDownHelper
import com.sylabex.party.view.FollowPartyCardPopup
import com.sylabex.party.view.PopupClickListener
import com.sylabex.party.view.UnpayLuckyBagEntryView
import com.sylabex.party.vote.PartyVoteEntryView
import com.sylabex.party.vote.PartyVoteForDialog
import com.sylabex.third.floatingview.PartyTimerFloatView
import databinding.ActivityPartyChatBinding
import image.GlideUtils
import router.RouterSession
import time.ServerTime
import tracker.ActivityTracker

class MultiTypeCountDownTimer : CountDownTimer {
    /**
     * Selects the branch in both onTick and onFinish; it is set once at construction, so one
     * instance serves exactly one use.
     */
    val type: Int
    /**
     * The object the chosen branch casts and acts on; its class must be the one that type's branch
     * expects, for example a VoiceMatchModel for type 2.
     */
    val target: Any

    /**
     * Caller-chosen length and type with a one-second tick; the argument order is millis, target,
     * type, unlike the otherwise equal constructor further down.
     */
    constructor(millis: Long, target: Any, type: Int) : super(millis, 1000L) {
        this.type = type
        this.target = target
    }

    /**
     * Fixed 15 s run with one-second ticks and the owner activity as target; type 0's finish casts
     * it to MainActivity.
     */
    constructor(owner: CompatActivity<*>, type: Int) : super(15000L, 1000L) {
        this.type = type
        target = owner
    }

    /**
     * Type 4 waits 60 s with ticks that do nothing; only onFinish acts, possibly showing the
     * follow-room popup.
     */
    constructor(session: PartySession) : super(60000L, 1000L) {
        type = 4
        target = session
    }

    /**
     * Type 6 closes the invitation dialog after 10 s; its ticks do nothing.
     */
    constructor(dialog: InvitationMiniDialog) : super(10000L, 1000L) {
        type = 6
        target = dialog
    }

    /**
     * Type 15 is the only type whose tick interval comes from the caller.
     */
    constructor(helper: CountDownHelper, millis: Long, interval: Long) : super(millis, interval) {
        type = 15
        target = helper
    }

    /**
     * Type 19 ticks every 500 ms and has no case of its own in onTick, so it reaches the else
     * branch there; onFinish does nothing for it.
     */
    constructor(obj: PartyTimerFloatView, millis: Long) : super(millis, 500L) {
        type = 19
        target = obj
    }

    /**
     * Same as the first constructor, with target and millis in swapped order.
     */
    constructor(target: Any, millis: Long, type: Int) : super(millis, 1000L) {
        this.type = type
        this.target = target
    }

    /**
     * l is the remaining time in milliseconds; most branches turn it into whole seconds by
     * truncation, so 59999 ms shows as 59 s.
     */
    override fun onTick(l: Long) {
        when (type) {
            // These types act only when the countdown finishes.
            0, 4, 6, 10, 12 -> {}

            1 -> {
                // The value handed to boostEvent is the whole seconds left, e.g. 125400 ms gives
                // 125.
                BoostHelper.boostEvent.k((l / 1000L).toInt())
                var exposure = ""
                val boostInfo = LoginModel.userInfo.boost_info
                if (boostInfo != null) {
                    // The multiplier ramps up over the first minute, then hovers between 6x and 8x.
                    val elapsed = ServerTime.currentSeconds() - boostInfo.boost_start_ts
                    // Example: 25 s after the start the multiple is 2.5 and the text reads "2.5x";
                    // at 0 s, or with a start stamp ahead of server time, the multiple is not
                    // above zero and 0.1 is shown instead.
                    val multiple = if (elapsed <= 60L) {
                        elapsed / 10.0f
                    } else {
                        BoostEntryView.random.nextFloat() * 2.0f + 6.0f
                    }
                    exposure = String.format("%.1fx", if (multiple <= 0.0f) 0.1f else multiple)
                }
                // Without boost_info the empty string is still posted, so the exposure event gets
                // a value on every tick.
                BoostHelper.boostExposureEvent.k(exposure)
            }

            2 -> {
                val seconds = (l / 1000L).toInt()
                val sec = seconds % 60
                // Minutes wrap at 60 and hours are dropped, so 3725 s becomes "02:05".
                val min = seconds / 60 % 60
                val time = StringBuilder().append(if (min >= 10) "" else "0").append(min).append(':')
                    .append(if (sec >= 10) "" else "0").append(sec).toString()
                (target as VoiceMatchModel).tipLive.postValue(Pair(seconds, time))
            }

            3 -> {
                val activity = target as PartyChatActivity
                // The bar receives the raw remaining milliseconds rather than seconds.
                ActivityPartyChatBinding.bind(activity.binding.root).teamMatchProgressBar.setProgress(l.toInt())
            }

            5 -> {
                val seconds = (l / 1000L).toInt()
                // Minutes are not wrapped here, so 3725 s shows as "62:05"; the same holds for
                // types 9, 11, 13, 14, 17 and 18.
                val min = seconds / 60
                val sec = seconds % 60
                (target as PartyCharismaCounterEntryView).binding.labelView.text =
                    String.format("%02d:%02d", min, sec)
            }

            7 -> {
                val seconds = (l / 1000L).toInt()
                // Example: 3725 s gives hour 1, rest 125, min 2, sec 5; the three binding fields
                // are cast to TextView and get hours, minutes and seconds in that order.
                val hour = seconds / 3600
                val rest = seconds - hour * 3600
                val min = rest / 60
                val sec = (rest - min * 60) % 60
                val dialog = target as UnpayLuckyBagDialog
                (dialog.binding.detailText as TextView).text = String.format("%02d", hour)
                (dialog.binding.emptyLayout as TextView).text = String.format("%02d", min)
                (dialog.binding.badgeImage as TextView).text = String.format("%02d", sec)
            }

            8 -> {
                val timeView = (target as RecallFollowersDialog).binding.firstView as TextView
                val seconds = (l / 1000L).toInt()
                val sec = seconds % 60
                val min = seconds / 60 % 60
                // Hours are not wrapped while minutes are, so 3725 s reads "01:02:05" and 100000 s
                // reads "27:46:40".
                val hour = seconds / 3600
                timeView.text = StringBuilder().append(if (hour >= 10) "" else "0").append(hour).append(':')
                    .append(if (min >= 10) "" else "0").append(min).append(':')
                    .append(if (sec >= 10) "" else "0").append(sec)
                    .toString()
            }

            9 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                val view = target as PartyBoxEntryView
                // Each pending model loses one from remain_time per tick, which matches seconds
                // because every constructor that takes a type ticks once a second.
                view.countDownModels?.forEach { model ->
                    model.remain_time = model.remain_time - 1L
                }
                val time = String.format("%02d:%02d", min, sec)
                val tvCountDown = view.binding.tvCountDown as TextView
                tvCountDown.text = time
                tvCountDown.visibility =
                    if (!tvCountDown.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            11 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                ((target as databinding.SequinLinkPhoneInputBinding).tvCountDown as TextView).text =
                    String.format("%02d:%02d", min, sec)
            }

            13 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                ((target as app.ui.binding.UserInfoHeaderBinding).pagerView as TextView).text =
                    String.format("%02d:%02d", min, sec)
            }

            14 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                val view = target as RedPacketEntryView
                // Same per-tick decrement and mm:ss text as type 9, but written to the entry
                // view's avatarView field.
                view.countDownModels?.forEach { model ->
                    model.remain_time = model.remain_time - 1L
                }
                val time = String.format("%02d:%02d", min, sec)
                val tvCountDown = view.binding.avatarView as TextView
                tvCountDown.text = time
                tvCountDown.visibility =
                    if (!tvCountDown.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            15 -> {
                (target as CountDownHelper).remainMillis = l
            }

            16 -> {
                val seconds = (l / 1000L).toInt()
                // Same hour split as type 7, joined into one string: 3725 s gives "01:02:05".
                val hour = seconds / 3600
                val rest = seconds - hour * 3600
                val min = rest / 60
                val sec = (rest - min * 60) % 60
                val view = target as UnpayLuckyBagEntryView
                val time = String.format("%02d:%02d:%02d", hour, min, sec)
                val tvCountDown = view.binding.labelView
                tvCountDown.text = time
                tvCountDown.visibility =
                    if (!tvCountDown.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            17 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                ((target as PartyVoteEntryView).binding.tvCountDown as TextView).text =
                    String.format("%02d:%02d", min, sec)
            }

            18 -> {
                val seconds = (l / 1000L).toInt()
                val min = seconds / 60
                val sec = seconds % 60
                ((target as PartyVoteForDialog).binding.tvCountDown as TextView).text =
                    String.format("%02d:%02d", min, sec)
            }

            else -> {
                // Reached by type 19 and by any other type without its own case, all of which are
                // cast to PartyTimerFloatView; curDuration is updated before the text refresh is
                // requested.
                val view = target as PartyTimerFloatView
                view.curDuration = l
                view.updateTimeText()
            }
        }
    }

    /**
     * Runs once when the countdown reaches zero; a timer stopped with cancel() never gets here.
     */
    override fun onFinish() {
        when (type) {
            0 -> {
                val activity = target as MainActivity
                activity.checkAndShowPartyInvite()
            }

            1 -> {
                // Posts -1 and an empty exposure, clears BoostHelper.boostTimer so it no longer
                // refers to this finished timer, then requests the boost result for the target
                // with false as the second argument.
                BoostHelper.boostEvent.k(-1)
                BoostHelper.boostExposureEvent.k("")
                BoostHelper.boostTimer = null
                BoostHelper.fetchBoostResult(target as BoostStartResult, false)
            }

            2 -> {
                val model = target as VoiceMatchModel
                // Tears down the call, cancels the model's own timer field and posts call status
                // 5, in that order.
                model.callMapper.destroy()
                model.timer?.cancel()
                model.callStatus.postValue(5)
            }

            3 -> {
                val activity = target as PartyChatActivity
                ActivityPartyChatBinding.bind(activity.binding.root).teamMatchProgressLayout.visibility =
                    View.INVISIBLE
                // After the progress layout is hidden, both the static pending team match and the
                // activity's timer reference are cleared.
                PartyChatActivity.pendingTeamMatch = null
                activity.teamMatchTimer = null
            }

            4 -> {
                val session = target as PartySession
                // Suggest following the room unless the user hosts it, already follows it or muted the tip.
                if (!session.isSelfHost && !session.room.is_followed &&
                    (RouterSession.claimBubbleCallback <= 0L || System.currentTimeMillis() > RouterSession.claimBubbleCallback)
                ) {
                    // The popup appears only if the top activity is a live PartyChatActivity still
                    // holding this exact session object (identity check), so a timer left over
                    // from another room shows nothing.
                    val context = ActivityTracker.getTopActivity() as? PartyChatActivity
                    if (context != null && !context.isFinishing && !context.isDestroyed &&
                        context.partySession === session
                    ) {
                        val followPopup = FollowPartyCardPopup(context)
                        val room = context.partySession.room
                        GlideUtils.loadImage(room.coverUrl, followPopup.binding.cover)
                        val close = followPopup.binding.avatar
                        // The avatar view gets listener code 0 and the border view gets code 1,
                        // both bound to the same popup.
                        close.setOnClickListener(
                            PopupClickListener(
                                close,
                                followPopup,
                                0
                            )
                        )
                        followPopup.binding.nickname.text = room.name
                        followPopup.binding.memberCount.text = "ID:" + room.show_id
                        val followBtnCl = followPopup.binding.border
                        followBtnCl.setOnClickListener(
                            PopupClickListener(
                                followBtnCl,
                                followPopup,
                                1
                            )
                        )
                        val followTv = followPopup.binding.rankText
                        // The follow text gets a two-colour gradient from ARGB hex values and is
                        // invalidated so it redraws with them.
                        followTv.startColor = Color.parseColor("#FFC7FA5B")
                        followTv.endColor = Color.parseColor("#FF45F7AB")
                        followTv.invalidate()
                        followPopup.showAtAnchor(
                            ActivityPartyChatBinding.bind(context.binding.root).menuLayout,
                            1,
                            0,
                            0,
                            0,
                            true
                        )
                    }
                }
            }

            6 -> {
                (target as InvitationMiniDialog).dismiss()
            }

            7 -> {
                (target as UnpayLuckyBagDialog).onCountDownFinished()
            }

            8 -> {
                (target as RecallFollowersDialog).dismissAllowingStateLoss()
            }

            // dismissAllowingStateLoss closes the dialog even after its state has been saved;
            // types 8 and 12 do the same.
            10 -> {
                (target as PartyBoxRainDialog).dismissAllowingStateLoss()
            }

            12 -> {
                (target as PartyCoinsRainDialog).dismissAllowingStateLoss()
            }

            15 -> {
                // started is cleared before the callback runs, so the callback sees the helper as
                // stopped.
                val helper = target as CountDownHelper
                helper.started = false
                helper.onFinish.invoke()
            }

            16 -> {
                // The bare cast smart-casts the val target for the next line; type 18 uses the
                // same form.
                target as UnpayLuckyBagEntryView
                // Posts the entry view's bag info on the default RxBus.
                RxBus.getDefault().post(UnpayLuckyBagHolder(target.unpayLuckyBagInfo))
            }

            18 -> {
                target as PartyVoteForDialog
                // Marks the vote dialog finished; type 17 has no finish action.
                target.finished = true
            }

            else -> {}
        }
    }
}

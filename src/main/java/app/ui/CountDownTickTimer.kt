/*
 * Runs a countdown with a one-second tick whose mode selects the screen it updates. Modes 0 and 1
 * count a LongRef down in a fragment's clock text. Modes 2 to 6 and the default mode count an
 * IntRef down in dialog or popup text. On finish, the clock modes show a final text and the dialog
 * modes dismiss their window. The default mode also dismisses a follow popup and sets a freeze
 * deadline in Router2. The refs belong to the caller and change on each tick, so their values
 * remain after the timer stops.
 */
package app.ui

import android.os.CountDownTimer
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.context.AppHelper
import com.sylabex.R
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragment
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.dialog.PartyInvitationDialog
import com.sylabex.party.dialog.PartyInviteDialog
import com.sylabex.party.dialog.RejoinRoomInviteDialog
import com.sylabex.party.gift.suit.GiveawayDialog
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.party.view.FollowPartyCardPopup
import kotlin.jvm.internal.Ref
import util.Router2
import util.ViewFinder

/**
 * 每秒更新一次倒计时文字，结束时重置文字或关闭弹窗
 */
class CountDownTickTimer : CountDownTimer {

    /**
     * Picks the branch in onTick and onFinish; any value outside 0 to 6 uses the follow-popup
     * branch.
     */
    private val mode: Int

    private val target: Any

    private val counter: Any

    /**
     * The caller sets the total duration, and the tick interval is fixed at 1000 ms.
     */
    constructor(target: Ref.LongRef, counter: Fragment, millisInFuture: Long, mode: Int)
            : super(millisInFuture, 1000) {
        this.target = target
        this.counter = counter
        this.mode = mode
    }

    /**
     * Runs for a fixed 10 000 ms, so with a 1000 ms tick the counter drops about once per second
     * for ten seconds.
     */
    constructor(target: Any, counter: Ref.IntRef, mode: Int)
            : this(target, counter, 10000, mode)

    constructor(target: PartyCoinsRainDialog, counter: Ref.IntRef)
            : this(target, counter, 4000, 6)

    constructor(target: GiveawayDialog, counter: Ref.IntRef)
            : this(target, counter, 5000, 5)

    private constructor(target: Any, counter: Ref.IntRef, millisInFuture: Long, mode : Int) : super(millisInFuture, 1000) {
        this.target = target
        this.counter = counter
        this.mode = mode
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                with(target as Ref.LongRef) {
                    // Below 1, the text is pinned at zero and the LongRef is not decremented any
                    // further.
                    if (element < 1) {
                        (counter as CountdownFragment).binding.secondaryView.text = "00:00:00"
                    } else {
                        element -= 1
                        (counter as CountdownFragment).binding.secondaryView.text = DateUtils.formatClock(element)
                    }
                }
            }

            1 -> {
                with(target as Ref.LongRef) {
                    if (element < 1) {
                        (counter as ProfileEditFragment).binding.unlimitRightSwipeLeftTime.text =
                            AppHelper.appContext().getString(R.string.mine_rename_tips_forever)
                    } else {
                        element -= 1
                        (counter as ProfileEditFragment).binding.unlimitRightSwipeLeftTime.text =
                            AppHelper.appContext().getString(
                                R.string.mine_rename_tips,
                                DateUtils.formatClock(element)
                            )
                    }
                }
            }
            // The post-decrement shows the current value and then lowers it: a counter of 10 shows
            // 10 on the first tick and holds 9 afterwards.
            2 -> {
                (target as PartyInvitationDialog).binding.titleView.text =
                    ViewFinder.formatString(
                        2131886999,
                        (counter as Ref.IntRef).element--
                    )
            }
            3 -> {
                (target as PartyInviteDialog).binding.footerView.text =
                    ViewFinder.formatString(
                        R.string.setting_party_private_invite_content,
                        (counter as Ref.IntRef).element--
                    )
            }
            4 -> {
                ((target as RejoinRoomInviteDialog).binding.badgeView as TextView).text =
                    ViewFinder.formatString(
                        R.string.setting_party_private_invite_content,
                        (counter as Ref.IntRef).element--
                    )
            }
            5 -> {
                (target as GiveawayDialog).run {
                    binding.titleView.text =
                        getString(R.string.give_gift_giveaway_title_1, (counter as Ref.IntRef).element--)
                }
            }
            6 -> {
                (target as PartyCoinsRainDialog).run {
                    binding.countText.text = "OK(${(counter as Ref.IntRef).element--})"
                }
            }
            else -> {
                with(target as FollowPartyCardPopup) {
                    if (isShowing) {
                        counter as Ref.IntRef

                        // The count is shown only while the popup is showing and the count is
                        // above 0, so it stops at 0. For example, 3 shows 3s, 2s and 1s, then the
                        // text stops changing.
                        if (counter.element > 0) {
                            binding.followView.text = "Follow  (${counter.element--}s)"
                        }
                    }
                }
            }
        }
    }

    override fun onFinish() {
        when (mode) {

            0 -> {
                (counter as CountdownFragment).binding.secondaryView.text = "00:00:00"
            }

            1 -> {
                (counter as ProfileEditFragment).binding.unlimitRightSwipeLeftTime.text =
                    AppHelper.appContext().getString(R.string.mine_rename_tips_forever)
            }
            2 -> {
                // An exception from dismiss is printed and not rethrown.
                try {
                    (target as PartyInvitationDialog).dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                (target as PartyInviteDialog).dismiss()
            }
            4 -> {
                (target as RejoinRoomInviteDialog).dismiss()
            }
            5 -> {
                (target as GiveawayDialog).run {
                    // Dismisses even when state loss is possible, because the timer can finish
                    // after the host has saved its state.
                    dismissAllowingStateLoss()
                }
            }
            6 -> {
                (target as PartyCoinsRainDialog).run {
                    dismissAllowingStateLoss()
                }
            }
            else -> {
                with(target as FollowPartyCardPopup) {
                    dismiss()
                    val dismissMinute = AppConfigManager.appConfig.party_follow_freeze_minutes_dismiss
                    // Stores an absolute deadline in epoch milliseconds: now plus the configured
                    // minutes times 60 000. For example, 5 minutes gives now + 300 000 ms.
                    Router2.followFreezeUntil = System.currentTimeMillis() + dismissMinute * 1000 * 60
                }
            }
        }
    }
}

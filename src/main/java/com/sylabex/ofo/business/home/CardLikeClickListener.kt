/*
 * Handles a "like" button tap on a card stack by checking the user's quota and then swiping the
 * top card to the right from code. The constructor's type picks the host: 0 casts the fragment to
 * HomeFragment and reads its viewModel, and any other value casts it to CategoryFilterFragment and
 * reads its homeModel. Both branches then run the same sequence. Remote config flags choose which
 * quota applies: the diamond balance, or the daily follow count against right_slides_everyday,
 * which is checked only after the user's deadline has passed when infinity_follow is on. A failed
 * check shows a dialog or switches tab and returns without swiping; otherwise a right-swipe
 * setting goes onto the layout manager before swipe() is called.
 */
package com.sylabex.ofo.business.home

import android.view.View
import android.view.animation.AccelerateInterpolator
import com.sylabex.compat.BaseFragment
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.Direction
import com.sylabex.ui.cardstackview.Duration
import dialogs.DialogUtils
import app.ui.FollowLimitDialog
import swipe.CardSwipeSetting
import app.thread.TimeUtils
import tracker.ActivityTracker

/**
 * The fragment must be the class that matches type, or the cast in onClick throws
 * ClassCastException.
 */
class CardLikeClickListener(
    private val fragment: BaseFragment<*>,
    private val type: Int
) : View.OnClickListener {

    /**
     * Keeps the time of the previous tap across onClick calls on this listener instance; it starts
     * at 0, so the first tap is measured against zero.
     */
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (fragment as HomeFragment).run {
                    com.bumptech.glide.e_2.N(v)
                    // The old value is read before it is overwritten, so the gap is measured from
                    // the earlier tap: taps at 1000 and 1300 give 300, which is under 500.
                    val previousClickTime = lastClickTime
                    lastClickTime = TimeUtils.currentTimeMillis()

                    // Limits are only checked when the click follows the previous one within 500 ms
                    if (TimeUtils.currentTimeMillis() - previousClickTime < 500) {
                        // consume_diamonds defaults to true when it is not configured, so the
                        // diamond checks run unless config turns them off.
                        if (ConfigValues.getBoolean("consume_diamonds", true)) {
                            if (LoginModel.currentUser.diamonds <= 0) {
                                DialogUtils.showDialog(
                                    requireContext(),
                                    AvatarGridFragment()
                                )
                                return
                            }
                            // Balances from 1 to 9 open the same dialog, so together with the
                            // check above only 10 or more diamonds reach the swipe.
                            if (LoginModel.currentUser.diamonds < 10) {
                                DialogUtils.showDialog(
                                    requireContext(),
                                    AvatarGridFragment()
                                )
                                return
                            }
                        } else if (ConfigValues.getBoolean(
                                "infinity_follow",
                                false
                            )
                        ) {
                            // Under infinity_follow the daily limit applies only once deadline is
                            // earlier than server time; while the deadline lies ahead, the tap
                            // goes straight to the swipe.
                            if (LoginModel.currentUser.deadline < TimeUtils.serverTime()) {
                                // If the check result or its follow block is missing, the limit
                                // becomes 0, and any used count of 0 or more then blocks the
                                // swipe.
                                if (LoginModel.currentUser.today_used_follow_times >= (viewModel.checkDiamondsResult.value?.follow?.right_slides_everyday
                                        ?: 0)
                                ) {
                                    viewModel.openTabPage("home")
                                    return
                                }
                            }
                        } else {
                            // With neither flag on, reaching the daily right-slide count shows
                            // FollowLimitDialog on the top activity. If there is no top activity,
                            // no dialog appears, but the swipe is still skipped.
                            if (LoginModel.currentUser.today_used_follow_times >= (viewModel.checkDiamondsResult.value?.follow?.right_slides_everyday
                                    ?: 0)
                            ) {
                                ActivityTracker.topActivity()?.run {
                                    DialogUtils.showDialog(this, FollowLimitDialog())
                                }
                                return
                            }
                        }
                    }
                    // The direction, duration and interpolator go on the layout manager before
                    // swipe() is called, so the swipe started below uses them.
                    val setting = CardSwipeSetting(
                        Direction.Right,
                        Duration.Normal.duration,
                        AccelerateInterpolator()
                    )
                    (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting = setting

                    // Records that the right slide came from the button. swipeReason is written
                    // only when the current room card is a PartyRoomCardView.
                    rightSlideName = "click_like"
                    if (roomCardView is PartyRoomCardView) {
                        swipeReason = "click_right"
                    }
                    binding.cardStackView.swipe()

                }
            }
            else -> {
                (fragment as CategoryFilterFragment).run {
                    com.bumptech.glide.e_2.N(v)
                    val previousClickTime = lastClickTime
                    lastClickTime = TimeUtils.currentTimeMillis()

                    // Limits are only checked when the click follows the previous one within 500 ms
                    if (TimeUtils.currentTimeMillis() - previousClickTime < 500) {
                        if (ConfigValues.getBoolean("consume_diamonds", true)) {
                            if (LoginModel.currentUser.diamonds <= 0) {
                                DialogUtils.showDialog(
                                    requireContext(),
                                    AvatarGridFragment()
                                )
                                return
                            }
                            if (LoginModel.currentUser.diamonds < 10) {
                                DialogUtils.showDialog(
                                    requireContext(),
                                    AvatarGridFragment()
                                )
                                return
                            }
                        } else if (ConfigValues.getBoolean(
                                "infinity_follow",
                                false
                            )
                        ) {
                            if (LoginModel.currentUser.deadline < TimeUtils.serverTime()) {
                                if (LoginModel.currentUser.today_used_follow_times >= (homeModel.checkDiamondsResult.value?.follow?.right_slides_everyday
                                        ?: 0)
                                ) {
                                    homeModel.openTabPage("home")
                                    return
                                }
                            }
                        } else {
                            if (LoginModel.currentUser.today_used_follow_times >= (homeModel.checkDiamondsResult.value?.follow?.right_slides_everyday
                                    ?: 0)
                            ) {
                                ActivityTracker.topActivity()?.run {
                                    DialogUtils.showDialog(this, FollowLimitDialog())
                                }
                                return
                            }
                        }
                    }


                    // Same swipe setup as the home branch. This host writes rightSlide and has no
                    // swipeReason to set.
                    val setting = CardSwipeSetting(
                        Direction.Right,
                        Duration.Normal.duration,
                        AccelerateInterpolator()
                    )
                    (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting = setting
                    rightSlide = "click_like"
                    binding.cardStackView.swipe()
                }
            }
        }
    }
}

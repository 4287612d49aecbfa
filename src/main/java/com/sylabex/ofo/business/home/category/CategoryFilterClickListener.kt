/*
 * Routes a click on the category filter screen to one action, chosen by the integer fixed at
 * construction. Action 0 rewinds the card stack back to the most recent user card, but only after
 * a card has been swiped and only while the user may still take one back. If the user may not, it
 * opens a dialog instead. Action 1 swipes the top card left. Actions 2–3 forward to
 * onSuperLikeClick, 4–5 to onDislikeClick, and any other value to showBatchDialog.
 */
package com.sylabex.ofo.business.home.category

import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.bumptech.glide.e_2
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.Direction
import com.sylabex.ui.cardstackview.Duration
import dialogs.DialogUtils
import ofo.diamond.NavigationSource
import swipe.CardSwipeSetting
import tracker.ActivityTracker

class CategoryFilterClickListener(private val fragment: CategoryFilterFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                with(fragment) {
                    e_2.N(v!!)
                    // With the top position at 0 or below there is no earlier adapter item to
                    // rewind to, so the click does nothing.
                    if (binding.cardStackView.getTopPosition() <= 0) {
                        return
                    }

                    // Taking a card back is allowed when the "withdraw_free" config flag is on or
                    // the user has withdraw times left. With the flag off and 0 times left, the
                    // dialog path runs instead.
                    val canCharge = ConfigValues.getBoolean("withdraw_free", false) || LoginModel.currentUser.remaining_withdraw_times > 0
                    if (!canCharge) {
                        // If no activity is current, no dialog appears, but the click still stops
                        // here.
                        val activity = ActivityTracker.getCurrentActivity()
                        if (activity != null) {
                            val navigationSource = NavigationSource()
                            // pageName is set on the class, not on navigationSource.
                            NavigationSource.pageName = "home"
                            DialogUtils.showDialog(activity, navigationSource)
                        }
                        return
                    }

                    var userInfo: UserInfo? = null
                    var targetPosition = binding.cardStackView.getTopPosition() - 1
                    // number of cards to rewind until the last user card is back on top
                    var rewindCount = 0
                    // Walks backward from the item just below the top, counting every item passed.
                    // For example, top position 5 with items 4 and 3 not UserInfo and item 2 a
                    // UserInfo gives rewindCount 3 and userInfo set to item 2. If no UserInfo is
                    // found, rewindCount ends equal to the top position.
                    while (targetPosition > -1) {
                        val o = fragment.adapter.j[targetPosition]
                        rewindCount++
                        if (o is UserInfo) {
                            userInfo = o
                            break
                        }
                        targetPosition--
                    }
                    // Only a found user is withdrawn through homeModel and remembered in
                    // pendingType. The backup view is then greyed and disabled.
                    if (userInfo != null) {
                        homeModel.withdrawUser(userInfo)
                        pendingType = userInfo.user_id
                        binding.backup.setColorFilter(Color.parseColor("#6E6F71"))
                        binding.backup.setEnabled(false)
                    }
                    // The rewind runs even when no user was found, using the full count from the
                    // loop.
                    binding.cardStackView.rewind(rewindCount)
                }
            }

            1 -> {
                with(fragment) {
                    e_2.N(v!!)

                    // The left swipe setting is stored on the layout manager before swipe() is
                    // called, so this click sends the top card left with normal duration and
                    // accelerating motion.
                    val setting =
                        CardSwipeSetting(Direction.Left, Duration.Normal.duration, AccelerateInterpolator())
                    (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting = setting
                    // leftSlide records that this swipe came from a click.
                    leftSlide = "click"

                    if (cardContainer is PartyRoomCardView) {
                    }
                    binding.cardStackView.swipe()
                }
            }

            2 -> {
                fragment.onSuperLikeClick(v!!)
            }

            3 -> {
                fragment.onSuperLikeClick(v!!)
            }

            4 -> {
                fragment.onDislikeClick(v!!)
            }

            5 -> {
                fragment.onDislikeClick(v!!)
            }

            6 -> {
                fragment.showBatchDialog()
            }

            else -> {
                fragment.showBatchDialog()
            }
        }
    }

}

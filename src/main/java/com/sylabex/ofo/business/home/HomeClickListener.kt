/*
 * Routes the home screen's button clicks through one listener, with the `type` fixed at
 * construction picking the branch. Types 0 to 8 cast `owner` to `HomeFragment` and the remaining
 * types cast it to `HomePhotoFragment`, so a type paired with the wrong fragment throws
 * `ClassCastException` on the first click. Types 1 and 2 drive the card stack directly: 1 rewinds
 * to the last user card and 2 swipes left. Types 3 to 8 hand off to fragment methods. The last
 * branch pages the photo `ViewPager` according to which half of the image the last touch landed
 * on.
 */
package com.sylabex.ofo.business.home

import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import com.sylabex.compat.BaseFragment2
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import com.sylabex.ui.cardstackview.Direction
import com.sylabex.ui.cardstackview.Duration

import tracker.ActivityTracker
import analytics.EventHelper
import ofo.diamond.NavigationSource
import dialogs.DialogUtils
import events.HomeCardSharkEvent
import swipe.CardSwipeSetting
import org.greenrobot.eventbus.EventBus

/**
 * 点击事件
 */
class HomeClickListener(val owner: BaseFragment2, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Type 0 hands the retry-after-failed-load click to the list result handler, passing
            // the clicked view.
            0 -> HomeListResultHandler.retryLoad(owner as HomeFragment, v)

            //回到上一个 后退
            1 -> {
                val owner1 = owner as HomeFragment
                val binding = owner1.binding

                    com.bumptech.glide.e_2.N(v)

                    // Tags the back click with the page, element and campaign parameters.
                    val gaEvent = GAEvent("click")
                    gaEvent.put("page_name", "home")
                    EventHelper.putParams(gaEvent, "page_element", "back", "campaign", "social")
                    // At top position 0 no card has been passed, so the click does nothing, and
                    // not even the quota dialog appears.
                    if (binding.cardStackView.getTopPosition() > 0) {
                        //判断撤回是否免费
                        if (ConfigValues.getBoolean("withdraw_free", false) || LoginModel.currentUser.remaining_withdraw_times > 0) {
                            var userInfo: UserInfo? = null
                            var choose = false
                            //需要撤回的索引值
                            var backIndex = 0
                            //循环判断撤回的item是否是userInfo类型 跳过无效的Item
                            var i = binding.cardStackView.getTopPosition() - 1
                            // Walks backwards from the card just below the top, adding one to
                            // `backIndex` per step until a `UserInfo` is found. With top 5,
                            // non-user items at 4 and 3 and a user at 2, `backIndex` ends at 3. If
                            // no user is found, `backIndex` equals the top position.
                            while (i > -1) {
                                val data: Any = owner1.adapter.data[i]
                                backIndex++
                                if (data is UserInfo) {
                                    userInfo = data
                                    choose = true
                                    break
                                } else {
                                    i--
                                }
                            }
                            if (choose && userInfo != null) {
                                // The server withdraw request goes out only for a real user. The
                                // back button is then greyed and disabled so further taps are
                                // ignored.
                                owner1.viewModel.withdrawUser(userInfo)//请求撤回用户
                                //记录撤回的用户信息
                                owner1.pendingRoomReason = userInfo.user_id//需要撤回的用户id
                                binding.backup.setColorFilter(Color.parseColor("#6E6F71"))
                                binding.backup.isEnabled = false
                            }
                            // The stack rewinds by `backIndex` cards even when no user was found,
                            // which skips back over the non-user items.
                            binding.cardStackView.rewind(backIndex)
                        } else {
                            // 没有可用的撤回次数时弹窗
                            ActivityTracker.currentActivity()?.let {
                                val home = NavigationSource()
                                // The page name is set on the `NavigationSource` class rather than
                                // on the instance, before the dialog opens. The dialog shows only
                                // if an activity is currently tracked.
                                NavigationSource.pageName = "home"
                                DialogUtils.showDialog(it, home)
                            }
                        }
                    }
            }
            //首页左滑
            2 -> {
                val owner1 = owner as HomeFragment
                val binding = owner1.binding
                com.bumptech.glide.e_2.N(v)
                    // The swipe setting must be installed on the layout manager before `swipe()`.
                    // That makes the programmatic swipe go left with normal duration and
                    // accelerating motion, instead of reusing whatever setting was last stored.
                    val setting = CardSwipeSetting(Direction.Left, Duration.Normal.duration, AccelerateInterpolator())
                    (binding.cardStackView.layoutManager as CardStackLayoutManager).setting.swipeSetting = setting

                    // Records that this left slide came from a button rather than a drag.
                    owner1.leftSlideName = "click"

                    // The swipe reason is set only when the room card view is a party room card.
                    if (owner1.roomCardView is PartyRoomCardView) {
                        owner1.swipeReason = "click_left"
                    }

                binding.cardStackView.swipe()
            }

            // Types 3 and 4 both trigger super-like, 5 and 6 both trigger accost, and 7 and 8 both
            // open the batch send dialog.
            3 -> {
                val owner1 = owner as HomeFragment
                owner1.onSuperLikeClick(v)
            }

            4 -> {
                val owner1 = owner as HomeFragment
                owner1.onSuperLikeClick(v)
            }

            5 -> {
                val owner1 = owner as HomeFragment
                owner1.onAccostClick(v)
            }

            6 -> {
                val owner1 = owner as HomeFragment
                owner1.onAccostClick(v)
            }

            7 -> {
                val owner1 = owner as HomeFragment
                owner1.showBatchSendDialog()
            }

            8 -> {
                val owner1 = owner as HomeFragment
                owner1.showBatchSendDialog()
            }

            else -> {
                val owner1 = owner as HomePhotoFragment
                owner1.viewPager?.let {
                    val adapter = it.adapter
                    // Without an adapter, or with only one photo, there is nothing to page
                    // through.
                    if (adapter == null) return@onClick
                    val count = adapter.getItemCount()
                    if (count == 1) return@onClick
                    val position = it.getCurrentItem()
                    // A touch left of half the image width goes back one photo and a touch on the
                    // right goes forward. For example, with width 1080 a touch at x 400 is below
                    // 540, so the previous photo opens. Pages change without animation. At either
                    // end, `HomeCardSharkEvent` is posted only when `home_flash` is enabled.
                    if (owner1.touchX < (owner1.binding.iconView as TopCropImageView).width / 2) {
                        if (position - 1 >= 0) {
                            it.setCurrentItem(position - 1, false)
                            HomePhotoFragment.trackElementClick("picture_left")
                        } else {
                            if (ConfigValues.getBoolean("home_flash", false)) EventBus.getDefault().post(HomeCardSharkEvent())
                        }
                    } else {
                        if (position + 1 < count) {
                            it.setCurrentItem(position + 1, false)
                            HomePhotoFragment.trackElementClick("picture_right")
                        } else {
                            if (ConfigValues.getBoolean("home_flash", false)) EventBus.getDefault().post(HomeCardSharkEvent())
                        }
                    }
                }
            }
        }
    }
}

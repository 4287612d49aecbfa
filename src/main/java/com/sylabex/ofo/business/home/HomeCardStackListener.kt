/*
 * Turns the home card stack's callbacks into screen updates, analytics events and follow or pass
 * requests for the card on top. While a card is dragged, onCardDragging tints, fades and scales
 * the like or dislike button by the drag ratio and may hide info views on the card. When a card is
 * swiped, onCardSwiped runs onboarding sheets, sort-case detection, permission and super like
 * prompts, and then either opens a party room or follows or passes the user. onCardAppeared and
 * onCardDisappeared schedule timers, fire impression events, preload more cards and hide or
 * restore buttons around ad and boost cards. The state they share is currentPosition, which the
 * last onCardAppeared writes and onCardSwiped reads, plus the two hidden-view collections, which
 * resetCardState and onCardDisappeared restore.
 */
package com.sylabex.ofo.business.home

import com.sylabex.ofo.business.home.batch.BatchSendHelper
import analytics.Analytics
import config.CurrentAdConfig
import tracker.ActivityTracker
import anim.ColorEvaluator
import tasks.DelayedRunnable
import dialogs.DialogUtils
import events.LeaveCardPhotoEvent
import events.PictureVisibleEvent
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.j_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import app.context.AppHelper
import app.eventbus.EventBus
import app.thread.SchedulerHolder
import app.thread.TimeUtils
import app.ui.binding.BubbleBinding
import app.ui2.BubblePopup
import app.ui2.PopupAnchor
import cardstack.CardStackListener
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.facebook.appevents.cloudbridge.d_2
import com.valdator.app.ad.impls.HomeAdLoader
import com.sylabex.bill.ActionRunnable
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.authentication.AuthConstants
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import com.sylabex.ofo.business.home.entity.HomeAdItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.fragment.HomeBioBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomeLookForBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment
import com.sylabex.ofo.business.home.fragment.HomeTagsBottomSheetDialogFragment
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.DateUtils
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.cardstackview.Direction
import io.rong.imlib.RongIMClient
import java.util.Date
import card.CardItem
import kotlin.jvm.internal.Ref
import router.AppRouter
import router.ViewFinder
import party.PartyActionRunnable
import image.isVisible
import image.loadAnimatedDrawable

/**
 * Holds the fragment whose binding, adapter list j, view model and flags every callback reads and
 * writes, and the CardStackView that backToPreviousCard and scrollBack move.
 */
class HomeCardStackListener(
    @JvmField val fragment: HomeFragment,
    @JvmField val cardStackView: CardStackView
) : CardStackListener {
    /**
     * Adapter index of the card on top. onCardAppeared writes it and onCardSwiped reads it, so the
     * swipe handler acts on the card the last appear callback reported. It starts at 0.
     */
    @JvmField
    var currentPosition: Int = 0

    init {
        // The home navigator steers this stack when the server refuses a follow.
        navigation.Navigators.main.attach(this)
    }

    //返回卡片时需要显示的label
    @JvmField
    val hiddenViews = ArrayList<View>()
    /**
     * Keyed by the position of an ad or boost card, this map holds the action buttons that were
     * hidden when that card appeared, so onCardDisappeared can make them visible again. Both
     * writers clear the map first, so it holds at most one entry.
     */
    @JvmField
    val hiddenViewsByPosition =
        HashMap<Int, ArrayList<View>>()

    /**
     * The branch depends only on the direction: Right styles the like side, while any other value,
     * null included, styles the dislike side. In each branch the opposite button is set back to
     * its plain state.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        val fragment: HomeFragment = this.fragment
        if (direction == Direction.Right) {
            fragment.binding.dislikeIcon.imageTintList = null
            // The inactive delete side gets the same background resource that resetCardState gives
            // checkLayout.
            fragment.binding.deleteLayout.setBackgroundResource(2131232469)
            fragment.binding.checkLayout.setBackgroundResource(
                if (AppHelper.isIn && ConfigValues.getBoolean(
                        "deer_slide_card_new",
                        true
                    )
                ) 2131231665 else 2131232470
            )
            fragment.binding.likeIcon.imageTintList = ColorStateList.valueOf(
                ColorEvaluator.evaluate(ratio, -1, -1).toInt()
            )
        } else {
            fragment.binding.checkLayout.setBackgroundResource(2131232469)
            fragment.binding.likeIcon.imageTintList = null
            fragment.binding.deleteLayout.setBackgroundResource(
                if (AppHelper.isIn && ConfigValues.getBoolean(
                        "deer_slide_card_new",
                        true
                    )
                ) 2131231666 else 2131232473
            )
            fragment.binding.dislikeIcon.imageTintList = ColorStateList.valueOf(
                ColorEvaluator.evaluate(ratio, -1, -1).toInt()
            )
        }
        // The flash overlays and scaling run only when the "home_flash" flag is on, and it
        // defaults to false. The flash views are looked up inside roomCardView, the top card's
        // view stored by onCardAppeared, so they are null when no view was stored.
        if (ConfigValues.getBoolean("home_flash", false)) {
            val dislikeFlash: ImageView? =
                fragment.roomCardView?.findViewById<ImageView>(2131363567)
            val likeFlash: ImageView? =
                fragment.roomCardView?.findViewById<ImageView>(2131363704)
            if (AppHelper.isIn && ConfigValues.getBoolean(
                    "deer_slide_card_new",
                    true
                )
            ) {
                dislikeFlash?.setImageResource(2131689729)
                likeFlash?.setImageResource(2131689730)
            }
            // The active and other pairs are picked once here, so the alpha and scale math below
            // can serve both directions.
            val activeLayout: View
            val activeIcon: View
            val otherLayout: View
            val otherIcon: View
            val activeFlash: View?
            if (direction == Direction.Right) {
                activeLayout = fragment.binding.checkLayout
                activeIcon = fragment.binding.likeIcon
                otherLayout = fragment.binding.deleteLayout
                otherIcon = fragment.binding.dislikeIcon
                likeFlash?.visibility = View.VISIBLE
                dislikeFlash?.visibility = View.GONE
                // With "home_layout" on, a right drag hides up to two info views on the card and
                // records them in hiddenViews. resetCardState(true), called on rewind, makes them
                // visible again. secondInfo is hidden only while nothing has been hidden yet.
                if (ConfigValues.getBoolean("home_layout", false)) {
                    val secondInfo: View? =
                        fragment.roomCardView?.findViewById<View>(2131364421)
                    val thirdInfo: View? =
                        fragment.roomCardView?.findViewById<View>(2131365496)
                    val hiddenViews: ArrayList<View> = this.hiddenViews
                    if (secondInfo != null && secondInfo.visibility != View.GONE && hiddenViews.isEmpty()) {
                        hiddenViews.add(secondInfo)
                        secondInfo.visibility = View.GONE
                    }
                    // thirdInfo is hidden when nothing has been hidden yet or when the last view
                    // hidden is a TextView. Otherwise it stays visible.
                    if (thirdInfo != null && thirdInfo.visibility != View.GONE) {
                        if (hiddenViews.isNotEmpty()) {
                            val lastHidden: Any = hiddenViews[hiddenViews.size - 1]
                            if ((lastHidden as? TextView) != null) {
                                thirdInfo.visibility = View.GONE
                                hiddenViews.add(thirdInfo)
                            }
                        } else {
                            thirdInfo.visibility = View.GONE
                            hiddenViews.add(thirdInfo)
                        }
                    }
                }
                activeFlash = likeFlash
            } else {
                activeLayout = fragment.binding.deleteLayout
                activeIcon = fragment.binding.dislikeIcon
                otherLayout = fragment.binding.checkLayout
                otherIcon = fragment.binding.likeIcon
                likeFlash?.visibility = View.GONE
                dislikeFlash?.visibility = View.VISIBLE
                activeFlash = dislikeFlash
            }
            // The opposite button is reset on every drag event, so reversing direction mid-drag
            // leaves no faded or shrunken button behind.
            otherLayout.alpha = 1.0F
            otherLayout.scaleX = 1.0F
            otherLayout.scaleY = 1.0F
            otherIcon.scaleX = 1.0F
            otherIcon.scaleY = 1.0F
            // At a ratio of 0.6 the effect is full. For example, ratio 0.3 gives progress 0.5, so
            // alpha is 0.2 + 0.8 × 0.5 = 0.6 and scale is 1 − 0.075 = 0.925. Ratio 0 gives alpha
            // 0.2 and scale 1.
            val progress: Float = ratio / 0.6F
            var alpha: Float = 0.8F * progress + 0.2F
            if (alpha > 1.0F) {
                alpha = 1.0F
            } else if (alpha < 0.0F) {
                alpha = 0.0F
            }

            // Scale shrinks as the drag grows but never goes below 0.85, which is reached at ratio
            // 0.6 and beyond. Alpha is clamped to the range 0 to 1 above.
            var scale: Float = 1.0F - progress * 0.15F
            if (scale < 0.85F) {
                scale = 0.85F
            }

            activeLayout.alpha = alpha
            activeLayout.scaleX = scale
            activeLayout.scaleY = scale
            activeIcon.scaleX = scale
            activeIcon.scaleY = scale
            // The flash reuses alpha as its scale, so it grows from 0.2 to full size together with
            // its opacity.
            activeFlash?.alpha = alpha
            activeFlash?.scaleX = alpha
            activeFlash?.scaleY = alpha

            // A ratio of exactly 0 means the card is back at rest, so both flashes are hidden no
            // matter which branch ran.
            if (ratio == 0.0F) {
                likeFlash?.visibility = View.GONE
                dislikeFlash?.visibility = View.GONE
            }

        }

    }

    override fun onCardSwiped(direction: Direction?, removedView: View) {
        val tag: String = "HomeFragment"
        // The message always includes the position, so the emptiness checks always pass and a
        // single log line is written.
        val message: String = "onCardSwiped:" + this.currentPosition
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val msg: String = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(3, 2, tag, msg)
        }

        val fragment: HomeFragment = this.fragment
        // The home guide is about the card leaving the stack: it goes with it, as at a switch of tab.
        fragment.activity?.findViewById<View>(R.id.coachmark_root)?.let { (it.parent as ViewGroup).removeView(it) }
        // A position past the end of the adapter list j ends the handler here, after the coachmark
        // is removed but before any sheet, tracking or follow logic.
        if (currentPosition >= fragment.adapter.j.size) {
            return
        }

        val dialogHelper = fragment.drawerDialogHelper
        //通知有卡片被滑动
        if (dialogHelper != null) {
            dialogHelper.notifySwiped()
            val keyOrder = dialogHelper.keyOrder
            if (keyOrder.isNotEmpty()) {
                dialogHelper.dialogStep++

                if (direction == Direction.Right) {
                    dialogHelper.clickCount++
                }

                for (key in keyOrder) {

                    val flag = dialogHelper.flags
                    // A key is skipped when its flag is already true, or when its condition is
                    // anything other than an explicit false, a missing entry included. Only keys
                    // whose condition is false and that are not yet flagged go on to the when.
                    if (flag.containsKey(key) && flag[key] == true || dialogHelper.conditions[key] != false) {
                        continue
                    }

                    when (key) {
                        "0" -> {
                            //1.Profile tag & value
                            if (key == "0") {
                                // shouldShow decides whether to show the sheet. markShown is
                                // called before the sheet opens, and the helper is handed in as
                                // the sheet's callback so it learns about the edits.
                                if (dialogHelper.shouldShow("0")) {
                                    dialogHelper.markShown("0")
                                    val activity = ActivityTracker.getTopActivity()
                                    val tagsBottomSheetDialogFragment = HomeTagsBottomSheetDialogFragment()
                                    tagsBottomSheetDialogFragment.editCallback = dialogHelper
                                    ViewFinder.showFragment(activity, tagsBottomSheetDialogFragment)
                                }
                            }
                        }
                        "1" -> {
                            //2.Looking for
                            if (key == "1") {
                                if (dialogHelper.shouldShow("1")) {
                                    dialogHelper.markShown("1")
                                    val activity = ActivityTracker.getTopActivity()
                                    val lookForBottomSheetDialogFragment = HomeLookForBottomSheetDialogFragment()
                                    lookForBottomSheetDialogFragment.listener = dialogHelper
                                    ViewFinder.showFragment(activity, lookForBottomSheetDialogFragment)
                                }
                            }
                        }
                        "2" -> {
                            //3.Bio
                            if (key == "2") {
                                if (dialogHelper.shouldShow("2")) {
                                    dialogHelper.markShown("2")
                                    val activity = ActivityTracker.getTopActivity()
                                    val bioBottomSheetDialogFragment = HomeBioBottomSheetDialogFragment()
                                    bioBottomSheetDialogFragment.listener = dialogHelper
                                    ViewFinder.showFragment(activity, bioBottomSheetDialogFragment)
                                }
                            }
                        }
                        "3" -> {
                            //4.Upload 4 pics
                            if (key == "3") {
                                if (dialogHelper.shouldShow("3")) {
                                    dialogHelper.markShown("3")
                                    val activity = ActivityTracker.getTopActivity()
                                    val pictureFourBottomSheetDialogFragment = HomePictureFourBottomSheetDialogFragment()
                                    pictureFourBottomSheetDialogFragment.statusCallback = dialogHelper
                                    ViewFinder.showFragment(activity, pictureFourBottomSheetDialogFragment)
                                }
                            }
                        }
                    }

                    // The loop stops at the first key that gets past the skip test, whether or not
                    // its sheet was shown. So at most one sheet opens per swipe, and a key outside
                    // "0" to "3" still uses up that turn.
                    break

                }
            }
        }

        // Party room cards follow their own path: they open the room or track the swipe, and none
        // of the user-card logic below runs for them.
        if (fragment.adapter.j[currentPosition] is PartyRoom) {
            val card: PartyRoom =
                fragment.adapter.j[currentPosition] as PartyRoom
            // A "lock" swipe reason only shows a toast and clears the reason. The room is not
            // opened and no event is tracked.
            if (fragment.swipeReason == "lock") {
                ToastUtils.showToast(
                    "Sorry, the room is locked",
                    0,
                    3
                )
                fragment.swipeReason = ""
            } else {
                val likeParam = "party_card"
                if (direction == Direction.Right) {
                    AppRouter.navigate("/party/room")
                        .putExtra("id", card.id)
                        .putExtra("fromParam", "card_swiping")
                        .putExtra("rec_tag", PartyRoomCardHelper.buildTagString(card))
                        .putExtra("rec_source", card.rec_source)
                        .start(null)
                    // The action is "click" when the swipe came from the right button or from the
                    // view tap, and "right_slide" otherwise. Only "click_right" changes the leave
                    // parameter to "party_card_like".
                    val action: String =
                        if (fragment.swipeReason != "click_right" && fragment.swipeReason != "click_view") {
                            "right_slide"
                        } else {
                            "click"
                        }
                    val leaveParam: String =
                        if (fragment.swipeReason == "click_right") "party_card_like" else likeParam

                    PartyRoomCardHelper.trackEvent(card, action, leaveParam)
                } else {
                    // In the same way, only "click_left" turns the action into "click" and the
                    // parameter into "party_card_dislike".
                    val action: String =
                        if (fragment.swipeReason != "click_left") "left_slide" else "click"
                    val leaveParam: String =
                        if (fragment.swipeReason == "click_left") "party_card_dislike" else likeParam

                    PartyRoomCardHelper.trackEvent(card, action, leaveParam)
                }

                fragment.swipeReason = ""
            }
        } else {
            // A card that is neither a PartyRoom nor a UserInfo, such as an ad or boost item, ends
            // the handler here.
            val item = fragment.adapter.j[currentPosition] as? UserInfo ?: return

            // The backup button has its color filter cleared and is enabled again after a user
            // card is swiped. onCardAppeared then sets whether it is visible.
            fragment.binding.backup.colorFilter = null
            fragment.binding.backup.isEnabled = true
            // These two values default to photo index 0 and photo count 1. They keep those values
            // if the view-tree read further down fails.
            val adapterCardOrder = Ref.IntRef()
            val cardPosition = Ref.IntRef()
            cardPosition.element = 1
            // lastIndex counts the user cards swiped. The authentication tip checks for exactly 3,
            // and BatchSendHelper is passed the count.
            fragment.lastIndex++
            val cardDataSortHelper = fragment.cardDataSortHelper
            val position = currentPosition
            val currentTimeMillis = System.currentTimeMillis()
            val scoresConfig = cardDataSortHelper.scoresConfig
            // swipeTimes is a sliding window of the last `swipe` timestamps. Until it is full a
            // swipe only appends its time. After that the oldest time is dropped, and the case
            // fires if the new swipe comes within `time` seconds of it. For example, with swipe=5
            // and time=10, the sixth of six swipes made inside 10 s fires the case.
            if (scoresConfig != null) {
                val caseSwipeTooFast = scoresConfig.case_swipe_too_fast
                if (caseSwipeTooFast != null && caseSwipeTooFast.swipe > 0) {
                    val likesTimeL = cardDataSortHelper.swipeTimes
                    if (likesTimeL.size == (cardDataSortHelper.scoresConfig?.case_swipe_too_fast?.swipe ?: 0)) {
                        val lastTime: Long = likesTimeL.removeAt(0)
                        likesTimeL.add(currentTimeMillis)
                        // The limit `time` is in seconds and is multiplied by 1000 to compare with
                        // millisecond timestamps.
                        if (currentTimeMillis - lastTime <= (cardDataSortHelper.scoresConfig?.case_swipe_too_fast?.time
                                ?: 0) * 1000
                        ) {
                            cardDataSortHelper.onCaseChanged(position, "case_swipe_too_fast")
                        }
                    } else {
                        likesTimeL.add(currentTimeMillis)
                    }
                }
            }


            val cardDataSortHelper2 = fragment.cardDataSortHelper
            val position2 = currentPosition
            // A triggered "just like" case skips the dislike tracking for this swipe
            run justCase@{
                // likeDirections keeps the last `swipe` directions, null included. Checking starts
                // only once the window is full. For example, with swipe=10 and like=8, the case
                // fires when 8 or more of the last 10 directions are Right.
                val caseJustLike = cardDataSortHelper2.scoresConfig?.case_just_like
                if (caseJustLike != null && caseJustLike.swipe > 0) {
                    val likesDirections = cardDataSortHelper2.likeDirections
                    val currentCaseJustLike = cardDataSortHelper2.scoresConfig?.case_just_like
                    if (currentCaseJustLike != null && likesDirections.size == currentCaseJustLike.swipe) {
                        likesDirections.removeAt(0)
                        likesDirections.add(direction)
                        var likeCount = 0
                        for (temp in likesDirections) {
                            if (temp == Direction.Right) {
                                likeCount++
                            }
                        }
                        if (likeCount >= (cardDataSortHelper2.scoresConfig?.case_just_like?.like ?: 0)) {
                            cardDataSortHelper2.onCaseChanged(position2, "case_just_like")
                            return@justCase
                        }
                    } else {
                        likesDirections.add(direction)
                    }
                }
                // This is the mirror window for Left directions, compared against `dislike`. It is
                // updated only when the just-like case did not fire on this swipe.
                val caseJustDislike = cardDataSortHelper2.scoresConfig?.case_just_dislike
                if (caseJustDislike != null && caseJustDislike.swipe > 0) {
                    val dislikesDirections = cardDataSortHelper2.dislikeDirections
                    val currentCaseJustDislike = cardDataSortHelper2.scoresConfig?.case_just_dislike
                    if (currentCaseJustDislike != null && dislikesDirections.size == currentCaseJustDislike.swipe) {
                        dislikesDirections.removeAt(0)
                        dislikesDirections.add(direction)
                        var noLikeCount = 0
                        for (temp in dislikesDirections) {
                            if (temp == Direction.Left) {
                                noLikeCount++
                            }
                        }
                        if (noLikeCount >= (cardDataSortHelper2.scoresConfig?.case_just_dislike?.dislike ?: 0)) {
                            cardDataSortHelper2.onCaseChanged(position2, "case_just_dislike")
                        }
                    } else {
                        dislikesDirections.add(direction)
                    }
                }
            }

            val currentActivity = fragment.activity
            val swipeCount = fragment.lastIndex
            var pageName = "home"
            // The tip shows once, on the third swiped user card, when isKnokOrInpartyx is false,
            // the user is not certified and authentication is enabled. The call d_2.k on
            // "show_authentication_tip_swipe" must yield false, and d_2.H is then called on that
            // key with true.
            if (!AppHelper.isKnokOrInpartyx() && currentActivity != null && LoginModel.currentUser.certified != true && AppConfigManager.getAppConfig().enable_authentication && swipeCount == 3 && !d_2.k(
                    "show_authentication_tip_swipe",
                    false
                )
            ) {
                d_2.H(
                    "show_authentication_tip_swipe",
                    true
                )
                val authConstants = AuthConstants()
                authConstants.pageName = "home"
                DialogUtils.showDialogFragment(currentActivity, authConstants)
            }

            BatchSendHelper.showBatchSendTip(
                fragment.childFragmentManager,
                fragment.lastIndex
            )
            val locationActivity = fragment.activity
            // This location step runs only with "enable_prefer_distance" on and with neither fine
            // nor coarse location granted. Its state is a SlideCountBean stored as JSON under
            // "Slide_Location_permission", read with d_2.r and written with d_2.G.
            run slideLocation@{
                if (locationActivity != null) {
                    try {
                        if (ConfigValues.getBoolean("enable_prefer_distance", false)) {
                            if (ContextCompat.checkSelfPermission(
                                    AppHelper.getApplication(),
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                    AppHelper.getApplication(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                val strRemindPermission: String? =
                                    d_2.r("Slide_Location_permission")
                                val today = DateUtils.getToday()
                                // An empty or unparsable stored value starts a new count of 1 for
                                // today.
                                if (TextUtils.isEmpty(strRemindPermission)) {
                                    d_2.G(
                                        "Slide_Location_permission",
                                        JsonUtils.toJson2(SlideLocationPermissionTipDialog.SlideCountBean(today, 1))
                                    )
                                } else {
                                    val slideCountBean: SlideLocationPermissionTipDialog.SlideCountBean? =
                                        JsonUtils.gson.fromJson(
                                            strRemindPermission,
                                            SlideLocationPermissionTipDialog.SlideCountBean::class.java
                                        )
                                    if (slideCountBean == null) {
                                        d_2.G(
                                            "Slide_Location_permission",
                                            JsonUtils.toJson2(SlideLocationPermissionTipDialog.SlideCountBean(today, 1))
                                        )
                                    } else {
                                        // Once the tip has been shown, it stays quiet while the
                                        // days since dayStr are at most noRemindTime. That is 0,
                                        // so the same day only, or 2 when "3_day_no_dialog" is
                                        // true.
                                        var noRemindTime = 0
                                        val no3DayWei =
                                            d_2.k("3_day_no_dialog", false)
                                        if (no3DayWei) {
                                            noRemindTime = 2
                                        }
                                        if (slideCountBean.showPermissionTipDialog) {
                                            val before = DateUtils.dateFormat.parse(slideCountBean.dayStr)
                                            val now = Date(System.currentTimeMillis())
                                            val daBetween: Int = DateUtils.daysBetween(before, now)
                                            if (daBetween <= noRemindTime) {
                                                return@slideLocation
                                            }
                                        }
                                        // On a new day the count restarts at 1. On the same day
                                        // every swipe that reaches here, left or right, adds one,
                                        // and the third opens SlideLocationPermissionTipDialog.
                                        // For example, the counts go 1, 2, 3 and the dialog
                                        // appears.
                                        if (today != slideCountBean.dayStr) {
                                            d_2.G(
                                                "Slide_Location_permission",
                                                JsonUtils.toJson2(SlideLocationPermissionTipDialog.SlideCountBean(today, 1))
                                            )
                                        } else {
                                            slideCountBean.rightSlideCount = slideCountBean.rightSlideCount + 1
                                            if (slideCountBean.rightSlideCount >= 3) {
                                                DialogUtils.showDialogFragment(
                                                    locationActivity,
                                                    SlideLocationPermissionTipDialog()
                                                )
                                                slideCountBean.showPermissionTipDialog = true
                                            }
                                            d_2.G(
                                                "Slide_Location_permission",
                                                JsonUtils.toJson2(slideCountBean)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // A value of -1 turns this counter off. Otherwise it counts swipes, and the bubble
            // shows only when the count reaches exactly 3. Later swipes go past 3, so the bubble
            // appears once.
            if (fragment.superLikeFreeTime != -1L) {
                fragment.superLikeFreeTime++
                if (fragment.superLikeFreeTime == 3L) {
                    if (fragment.binding.superLike1.visibility == View.VISIBLE || fragment.binding.superLike2.isVisible()) {
                        // The popup is shown only while the activity is alive and one of the super
                        // like buttons is visible. It is anchored to superLike1 when that one is
                        // visible and to superLike2 otherwise.
                        if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
                            val anchor: ImageView =
                                if (fragment.binding.superLike1.visibility == View.VISIBLE) fragment.binding.superLike1 else fragment.binding.superLike2
                            val itemBinding: BubbleBinding =
                                BubbleBinding.inflate(fragment.layoutInflater)
                            itemBinding.label.text = "Send Free SUPERLIKE Now!"
                            val bubble: BubbleRelativeLayout = itemBinding.bubble_alt
                            val bubbleContainer: BubbleRelativeLayout = itemBinding.bubble
                            val popup =
                                BubblePopup(bubbleContainer, bubble)
                            popup.isAnimationEnabled = false
                            popup.isOutsideTouchable =
                                false
                            popup.isFocusable = false
                            // The bubble closes itself after 3000 ms. It does not take focus, and
                            // touches outside it do not close it.
                            popup.autoDismissAfter(3 * 1000L)
                            popup.arrowOffset =
                                DensityUtils.dipToPx(AppHelper.getApplication(), 30.0f)
                            try {
                                popup.showAt(
                                    anchor,
                                    PopupAnchor(4, 1),
                                    -DensityUtils.dipToPx(AppHelper.getApplication(), 7.0f),
                                    DensityUtils.dipToPx(AppHelper.getApplication(), 8.0f)
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

            // The removed card's view tree is expected to be ConstraintLayout, then a
            // ConstraintLayout at child 0, then a ViewPager2 at child 0. From the pager it takes
            // the shown photo index and the photo count from PhotoPagerAdapter. Any cast failure
            // leaves the defaults.
            try {
                adapterCardOrder.element =
                    (((removedView as ConstraintLayout).getChildAt(
                        0
                    ) as ConstraintLayout).getChildAt(
                        0
                    ) as ViewPager2).currentItem
                cardPosition.element =
                    ((((removedView as ConstraintLayout).getChildAt(
                        0
                    ) as ConstraintLayout).getChildAt(0) as ViewPager2).adapter as com.sylabex.ofo.business.home.adapter.PhotoPagerAdapter).items.size
            } catch (e: Exception) {
            }

            val cardPage = Ref.ObjectRef<String>()
            cardPage.element = ""
            // A pending click marks the swipe as coming from the picture viewer: cardPage becomes
            // "home_view" and pageName becomes "view_picture". The flag is cleared on every swipe.
            if (fragment.clickPending) {
                cardPage.element = "home_view"
                pageName = "view_picture"
            } else {
                cardPage.element = "home"
            }

            fragment.clickPending = false
            if (direction == Direction.Right) {
                // A right swipe made while accostSent or superLikeSent is set clears that flag and
                // returns. The diamond check, the follow call and the right-swipe event are all
                // skipped.
                if (fragment.accostSent) {
                    fragment.accostSent = false
                    return
                }
                if (fragment.superLikeSent) {
                    fragment.superLikeSent = false
                    return
                }
                // With diamond consumption on, which is the default, a balance of zero or less
                // opens AvatarGridFragment, posts ActionRunnable with 9 to the main thread and
                // stops.
                if (ConfigValues.getBoolean(
                        "consume_diamonds",
                        true
                    ) && LoginModel.currentUser.diamonds <= 0L
                ) {
                    val simpleFree = AvatarGridFragment()
                    val context = fragment.requireContext()
                    DialogUtils.showDialogFragment(
                        context,
                        simpleFree
                    )
                    Handler(Looper.getMainLooper()).post(ActionRunnable(this, 9))
                    return
                }
                // Only cards with card_type 0 are followed. Other types fall through to the
                // right-swipe event alone.
                if (item.card_type == 0) {
                    // When a guided super like popup exists and the new direct-messages mode is
                    // off, IndicatorTask is posted with the page index and photo count instead of
                    // following directly here.
                    if (fragment.superLikeGuidedPopup != null && !fragment.isDirectMessagesNewEnabled()) {
                        val activity = ActivityTracker.getTopActivity()
                        if (activity != null) {
                            Handler(Looper.getMainLooper()).post(
                                IndicatorTask(
                                    this,
                                    activity,
                                    fragment,
                                    item,
                                    adapterCardOrder,
                                    cardPosition, 0
                                )
                            )
                        }
                    } else {
                        RongIMClient.getInstance().removeFromBlacklist(
                            item.gened_id, null
                        )

                        //普通喜欢
                        if (ConfigValues.getBoolean("consume_diamonds", true)) {
                            // When diamonds are consumed, a balance under 10 posts j_2 with 28 and
                            // returns. On this branch the daily follow counter is not touched.
                            if (LoginModel.currentUser.diamonds < 10L) {
                                Handler(Looper.getMainLooper()).post(
                                    j_2(
                                        this,
                                        fragment,
                                        28
                                    )
                                )
                                return
                            }
                        } else {
                            // Without diamond consumption, the daily limit is
                            // right_slides_everyday from the last check result, or 0 when there is
                            // none. With "infinity_follow" on, the limit applies only when the
                            // user's deadline has passed.
                            if (ConfigValues.getBoolean("infinity_follow", false)) {
                                if (LoginModel.currentUser.deadline < TimeUtils.currentTime()) {
                                    val usedTimes: Int =
                                        LoginModel.currentUser.today_used_follow_times
                                    val vipType: Int =
                                        (fragment.viewModel.checkDiamondsResult.value as CheckDiamonds?)?.follow?.right_slides_everyday
                                            ?: 0
                                    // For example, a limit of 20 with 20 follows used today blocks
                                    // the follow. A missing result gives a limit of 0, so any
                                    // count blocks it.
                                    if (usedTimes >= vipType) {
                                        Handler(Looper.getMainLooper()).post(
                                            DelayedRunnable(
                                                this,
                                                fragment, cardPage,
                                                21
                                            )
                                        )
                                        return
                                    }
                                }
                            } else {
                                val usedTimes: Int =
                                    LoginModel.currentUser.today_used_follow_times
                                val vipType: Int =
                                    (fragment.viewModel.checkDiamondsResult.value as CheckDiamonds?)?.follow?.right_slides_everyday
                                        ?: 0
                                if (usedTimes >= vipType) {
                                    Handler(Looper.getMainLooper()).post(ActionRunnable(this, 10))
                                    return
                                }
                            }

                            // The local daily counter is raised and saved before followUser is
                            // called, so the next swipe compares against the new count.
                            val user: UserInfo = LoginModel.currentUser
                            user.today_used_follow_times = user.today_used_follow_times + 1
                            LoginModel.updateUserInfo(user)
                        }

                        fragment.viewModel.followUser(
                            adapterCardOrder.element, item,
                            fragment.rightSlideName, cardPage.element, cardPosition.element
                        )
                    }
                }

                // The event name comes from rightSlideName, which is set back to "right_slide"
                // afterwards. So only the swipe right after the fragment changes the name is
                // tracked as a click.
                val eRight: GAEvent =
                    GAEvent(if (fragment.rightSlideName == "right_slide") "right_slide" else "click")
                eRight.putString("page_name", pageName)
                eRight.putString("page_element", if (fragment.rightSlideName == "right_slide") "picture" else "like")
                eRight.putString("campaign", "social")
                eRight.putString("case_name", item.sort_from)
                eRight.track()
                fragment.rightSlideName = "right_slide"
            } else {
                if (item.card_type == 0) {
                    // The pass is sent with "cancel_follow" when the card's user_id equals
                    // pendingRoomReason. That value is cleared after each user-card swipe that
                    // reaches the end of the handler.
                    fragment.viewModel.passUser(
                        adapterCardOrder.element, item, cardPage.element,
                        if (item.user_id == fragment.pendingRoomReason) "cancel_follow" else null,
                        cardPosition.element
                    )
                }
                val eLeft: GAEvent =
                    GAEvent(if (fragment.leftSlideName == "left_slide") "left_slide" else "click")
                eLeft.putString("page_name", pageName)
                eLeft.putString("page_element", if (fragment.leftSlideName == "left_slide") "picture" else "dislike")
                eLeft.putString("campaign", "social")
                eLeft.putString("case_name", item.sort_from)
                eLeft.track()
                fragment.leftSlideName = "left_slide"
            }
            fragment.pendingRoomReason = null
        }
    }

    /**
     * A rewind restores the info views hidden during a right drag, as well as clearing the button
     * styling.
     */
    override fun onCardRewound() {
        resetCardState(true)
    }

    override fun onCardDisappeared(position: Int, layoutView: View?) {
        val tag: String = "HomeFragment"
        val message: String = "onCardDisappeared:$position"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val msg: String = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(3, 2, tag, msg)
        }

        val fragment: HomeFragment = this.fragment
        // This cancels the delayed accost animation that onCardAppeared posted for the card that
        // is leaving.
        val runnable: Runnable? = fragment.delayedTask
        if (runnable != null) {
            SchedulerHolder.threadUtil.cancelPending(runnable)
        }
        try {
            // An ad load is requested whenever the leaving position is a multiple of 5: 0, 5, 10
            // and so on.
            if (position % 5 == 0) {
                HomeAdLoader.instance.requestLoad()
            }

            val cardItem = fragment.adapter.j[position] as CardItem
            // For a user card, the flash views are hidden and a LeaveCardPhotoEvent is posted with
            // the photo shown in the pager. The method then returns, so restoring hidden buttons
            // below runs only for non-user cards.
            if (fragment.adapter.j[position] !is HomeAdItem && fragment.adapter.j[position] !is HomeBoostItem) {
                val item = cardItem as UserInfo
                if (ConfigValues.getBoolean("home_flash", false)) {
                    layoutView?.findViewById<View>(2131363567)?.visibility =
                        View.GONE
                    layoutView?.findViewById<View>(2131363704)?.visibility =
                        View.GONE
                }
                val pager =
                    ((layoutView as ConstraintLayout).getChildAt(0) as ConstraintLayout).getChildAt(
                        0
                    ) as ViewPager2
                val bus: EventBus = EventBus.getInstance()
                val old = LeaveCardPhotoEvent(
                    item, item.photos[pager.currentItem]
                )
                bus.post(old)
                return
            }
            // An ad card that leaves tracks a "leave" event on "ad_picture".
            if (cardItem is HomeAdItem) {
                val eClick: GAEvent = n_2.f()
                eClick.setPageName("home")
                eClick.setCampaign("social")
                eClick.setPageElement("ad_picture")
                eClick.putString("type", "leave")
                eClick.track()
            }
        } catch (e: Exception) {
            return
        }

        val hiddenViewsByPosition: HashMap<Int, ArrayList<View>> = this.hiddenViewsByPosition
        try {
            // Buttons hidden when this position appeared are shown again, and the map is emptied.
            if (hiddenViewsByPosition.containsKey(position)) {
                val hidden: ArrayList<View>? =
                    hiddenViewsByPosition[position]
                if (hidden != null && hidden.isNotEmpty()) {
                    for (v in hidden) {
                        v.visibility = View.VISIBLE
                    }
                }

                hiddenViewsByPosition.clear()
            }
        } catch (e: Exception) {
        }
    }

    override fun onCardAppeared(position: Int, view: View?) {
        val fragment: HomeFragment = this.fragment
        val cardDataSortHelper = fragment.cardDataSortHelper
        // If the long-no-swipe flag is set, the case fires for this position and the flag is
        // cleared. Otherwise a new timer is armed for this card.
        if (cardDataSortHelper.longNoSwipeReached) {
            cardDataSortHelper.longNoSwipeReached = false
            cardDataSortHelper.onCaseChanged(position, "case_long_no_swipe")
        } else {
            // With a positive time, the previous timer is cancelled and a PartyActionRunnable for
            // this position is scheduled after time × 1000 ms. For example, 30 gives 30000. It is
            // stored in handler so the next appear can cancel it. A zero or missing time only
            // cancels the timer.
            if (cardDataSortHelper.scoresConfig?.case_long_no_swipe?.run { this.time > 0 } == true) {
                val pendingRunnable = cardDataSortHelper.handler
                if (pendingRunnable != null) {
                    SchedulerHolder.threadUtil.cancelPending(pendingRunnable)
                }
                val longNoSwipeTask = PartyActionRunnable(
                    cardDataSortHelper,
                    position,
                    5
                )
                cardDataSortHelper.handler = longNoSwipeTask
                val time = cardDataSortHelper.scoresConfig?.case_long_no_swipe?.time ?: 0
                SchedulerHolder.threadUtil.postDelayed(
                    (time * 1000).toLong(), longNoSwipeTask
                )
            } else {
                val pendingRunnable = cardDataSortHelper.handler
                if (pendingRunnable != null) {
                    SchedulerHolder.threadUtil.cancelPending(pendingRunnable)
                }
                cardDataSortHelper.handler = null
            }
        }

        fragment.currentPosition = position
        fragment.roomCardView = view
        val backup: ImageView = fragment.binding.backup

        // Backup is hidden on the first card, on ad and party cards, and on the card right after a
        // party room. The position == 0 test comes first, so j[position - 1] is never read at
        // index −1.
        backup.visibility =
            if (position == 0 || fragment.adapter.j[position] is HomeAdItem
                || fragment.adapter.j[position] is PartyRoom
                || fragment.adapter.j[position - 1] is PartyRoom
            ) View.GONE else View.VISIBLE

        // A party room card shows its room in its own view, when that view is a PartyRoomCardView,
        // and hides every action button.
        if (fragment.adapter.j[position] is PartyRoom) {
            val cardView: PartyRoomCardView? = if (fragment.roomCardView is PartyRoomCardView) {
                fragment.roomCardView as PartyRoomCardView
            } else {
                null
            }

            cardView?.showRoom(
                fragment.adapter.j[position] as PartyRoom
            )
            fragment.hideAllActionButtons()
        }
        // Ad and boost cards fire an impression event, with "show_success" tracked as well for
        // ads. The visible batch, super like and accost buttons are then hidden and stored under
        // this position for onCardDisappeared.
        if (fragment.adapter.j[position] is HomeAdItem || fragment.adapter.j[position] is HomeBoostItem) {
            if (fragment.adapter.j[position] is HomeAdItem) {
                val eShowSuccess: GAEvent = n_2.e("show_success")
                eShowSuccess.putString("ad_category", "native_ad")
                eShowSuccess.putString("ad_scene", "swipe_card_page")
                eShowSuccess.putString("ad_unit", CurrentAdConfig.getAdUnit())
                eShowSuccess.putString("idx", position.toString())
                eShowSuccess.track()
            }
            val eImpr: GAEvent = n_2.m()
            eImpr.setPageName("home")
            eImpr.setPageElement(
                if (fragment.adapter.j[position] is HomeAdItem) {
                    "ad_picture"
                } else {
                    "guide_boost_card"
                }
            )
            eImpr.setCampaign("social")
            eImpr.track()
            val hiddenButtons = ArrayList<View>()
            for (v in listOf(
                fragment.binding.batchLike1,
                fragment.binding.batchLike2,
                fragment.binding.superLike1,
                fragment.binding.superLike2,
                fragment.binding.accost1,
                fragment.binding.accost2
            )) {
                if (v.isVisible()) {
                    hiddenButtons.add(v)
                    v.visibility = View.GONE
                }
            }

            val hiddenViewsByPosition: HashMap<Int, ArrayList<View>> = this.hiddenViewsByPosition
            hiddenViewsByPosition.clear()
            hiddenViewsByPosition[position] = hiddenButtons
        }

        currentPosition = position
        // Each listener in cachedCards is given the same appear callback after currentPosition is
        // updated.
        for (listener in fragment.cachedCards) {
            listener.onCardAppeared(position, view)
        }
        val tag: String = "HomeFragment"
        val message: String = "onCardAppeared:$currentPosition"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val msg: String = builder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            LogUtils.writeLog(3, 2, tag, msg)
        }
        // Passing false drops the views hidden by the previous card's drag without showing them
        // again, and resets the like and dislike buttons.
        resetCardState(false)
        val cardItem = fragment.adapter.j[position] as CardItem
        // More cards load once the position is within the last 10 items. For example, with 30
        // items, positions 21 to 29 each call loadCards(true).
        if (position > fragment.adapter.itemCount - 10) {
            fragment.loadCards(true)
        }
        if (cardItem !is UserInfo) {
            return
        }
        // Cards with card_type 1 hide every action button, track an impression as
        // "lack_face_photo" when is_no_face is set and "lack_photo" otherwise, and skip the rest
        // of the method.
        if (cardItem.card_type == 1) {
            fragment.hideAllActionButtons()
            val eImprNoPhoto = GAEvent("impr")
            eImprNoPhoto.putString("page_name", "home")
            val picturesAbnormal = cardItem.picturesAbnormal
            Analytics.putAndTrack(
                eImprNoPhoto,
                "page_element",
                if (picturesAbnormal != null && picturesAbnormal.is_no_face) "lack_face_photo" else "lack_photo",
                "campaign",
                "social"
            )
            return
        }
        fragment.updateActionButtons()

        // In the new direct-messages mode, the accost button goes into the slot whose
        // "home_button_1" or "home_button_2" setting equals "direct_messages_new", with slot 1
        // checked first. Otherwise both accost buttons are hidden and the popup is dismissed.
        if (fragment.isDirectMessagesNewEnabled() && cardItem.is_accost_version) {
            if (ConfigValues.getString(
                    "home_button_1",
                    ""
                ) == "direct_messages_new"
            ) {
                fragment.binding.accost1.visibility = View.VISIBLE
                fragment.binding.accost1.loadAnimatedDrawable(2131689806, 0)
            } else if (ConfigValues.getString("home_button_2", "") == "direct_messages_new") {
                fragment.binding.accost2.visibility = View.VISIBLE
                fragment.binding.accost2.loadAnimatedDrawable(2131689806, 0)
            }
        } else {
            fragment.binding.accost1.visibility = View.GONE
            fragment.binding.accost2.visibility = View.GONE
            fragment.popupCallback?.dismiss()
            fragment.overlayImage?.setBackgroundResource(2131232467)
        }

        try {
            // This uses the same view-tree shape as the swipe handler. A PictureVisibleEvent is
            // posted for the photo the pager shows, and failures are ignored.
            val photoPager =
                (((view as ConstraintLayout).getChildAt(
                    0
                ) as ConstraintLayout).getChildAt(
                    0
                ) as ViewPager2)
            val currentItem = photoPager.currentItem
            val bus: EventBus = EventBus.getInstance()
            val old = PictureVisibleEvent(
                cardItem, cardItem.photos[currentItem]
            )
            bus.post(old)
        } catch (e: Exception) {
        }

        // The newcomer test compares the gap between now and create_time with new_comer_condition
        // × 3600. For example, 24 gives 86400. It also requires added_me to be empty.
        val showNewComer: Boolean = TextUtils.isEmpty(cardItem.added_me) && AppConfigManager.getAppConfig()
            .is_show_new_comer && TimeUtils.currentTime() - cardItem.create_time < AppConfigManager.getAppConfig()
            .new_comer_condition * 3600
        // The label is picked by priority: the super like string, then added_me, then the recall
        // reason, then the newcomer string. If none apply it stays empty.
        var label = ""
        val superlike = cardItem.superlike
        if (superlike != null && superlike.is_superlike) {
            label = AppHelper.getApplication().getString(2131888837)
        } else {
            val addedMe = cardItem.added_me
            if (addedMe != null && addedMe.isNotEmpty()) {
                label = addedMe
            } else {
                val recallReason = cardItem.recall_reason?.reason
                if (recallReason != null && recallReason.isNotEmpty()) {
                    label = recallReason
                } else if (AppConfigManager.getAppConfig()
                        .is_show_new_comer && TimeUtils.currentTime() - cardItem.create_time < AppConfigManager.getAppConfig()
                        .new_comer_condition * 3600
                ) {
                    label = AppHelper.getApplication().getString(2131887217)
                }
            }
        }

        val eImpr = Analytics.newEvent(
            "impr", "page_name", "home",
            "page_element", "picture"
        )

        eImpr.putString("other_user_id", cardItem.user_id)
        eImpr.putString("online_status", cardItem.online_status)
        eImpr.putBoolean("new_status", showNewComer)
        eImpr.putBoolean("add_me", !TextUtils.isEmpty(cardItem.added_me))
        eImpr.putString("distance", cardItem.trackDistanceNew)
        val distance = cardItem.distance
        // is_real_distance is true only for a distance that is non-null and above 0.
        eImpr.putBoolean(
            "is_real_distance",
            distance != null && !(distance <= 0.0F)
        )
        eImpr.putBoolean(
            "superlike",
            cardItem.superlike?.is_superlike ?: false
        )
        eImpr.putBoolean(
            "enable_superlike",
            fragment.binding.superLike1.isVisible() || fragment.binding.superLike2.isVisible()
        )
        eImpr.putBoolean(
            "batch_send_request",
            fragment.binding.batchLike1.isVisible() || fragment.binding.batchLike2.isVisible()
        )
        eImpr.putString("show_label", label)
        eImpr.putBoolean(
            "enable_accost_unfriend",
            fragment.binding.accost1.isVisible() || fragment.binding.accost2.isVisible()
        )
        eImpr.putString("result", cardItem.total_score.toString())
        eImpr.putString("case_name", cardItem.sort_from)
        eImpr.putString("campaign", "social")
        val virtualAvatar = cardItem.virtual_avatar
        val newParty = cardItem.new_party
        // virtual_avatar is reported as true only when both virtual_avatar and new_party are
        // non-empty.
        eImpr.putBoolean(
            "virtual_avatar",
            !virtualAvatar.isNullOrEmpty() && !newParty.isNullOrEmpty()
        )
        eImpr.track()

        // With neither accost button visible, no delayed animation is scheduled.
        if (fragment.binding.accost1.visibility != View.VISIBLE
            && fragment.binding.accost2.visibility != View.VISIBLE
        ) {
            return
        }

        val accostView: ImageView =
            if (fragment.binding.accost1.visibility == View.VISIBLE) fragment.binding.accost1 else fragment.binding.accost2
        // After 3 s on the card the accost icon plays its animation once more.
        val delayedTask = Runnable { loadAnimatedDrawable(accostView, 2131689806, 1) }
        // The task is stored on the fragment so onCardDisappeared can cancel it if the card leaves
        // within the 3 s.
        fragment.delayedTask = delayedTask
        SchedulerHolder.threadUtil.postDelayed(3 * 1000L, delayedTask)
    }

    /**
     * Puts both action buttons back in their plain state: background, tint, alpha 1 and scale 1.
     * It also hides the flash views in roomCardView. hiddenViews is shown again only when
     * restoreHiddenViews is true, but it is emptied either way.
     */
    fun resetCardState(restoreHiddenViews: Boolean) {
        val fragment: HomeFragment = this.fragment
        fragment.binding.checkLayout.setBackgroundResource(2131232469)
        fragment.binding.likeIcon.imageTintList = null
        fragment.binding.checkLayout.background.setTintList(null)
        fragment.binding.checkLayout.alpha = 1.0f
        fragment.binding.checkLayout.scaleX = 1.0f
        fragment.binding.checkLayout.scaleY = 1.0f
        fragment.binding.likeIcon.scaleX = 1.0f
        fragment.binding.likeIcon.scaleY = 1.0f
        fragment.binding.dislikeIcon.imageTintList = null
        fragment.binding.deleteLayout.background.setTintList(null)
        fragment.binding.deleteLayout.alpha = 1.0f
        fragment.binding.deleteLayout.scaleY = 1.0f
        fragment.binding.deleteLayout.scaleX = 1.0f
        fragment.binding.dislikeIcon.scaleY = 1.0f
        fragment.binding.dislikeIcon.scaleX = 1.0f
        // The delete side gets a different background resource here than the one onCardDragging
        // gives it while inactive.
        fragment.binding.deleteLayout.setBackgroundResource(2131232472)
        if (ConfigValues.getBoolean("home_flash", false)) {
            val dislikeFlash = fragment.roomCardView?.findViewById<View>(2131363567)
            dislikeFlash?.visibility = View.GONE
            val likeFlash = fragment.roomCardView?.findViewById<View>(2131363704)
            likeFlash?.visibility = View.GONE
        }
        if (restoreHiddenViews && hiddenViews.isNotEmpty()) {
            for (hidden in hiddenViews) {
                hidden.visibility = View.VISIBLE
            }
        }
        hiddenViews.clear()
    }

    companion object {
        // Scrolls the stack back one card; the backup button is hidden once the first card is reached
        @JvmStatic
        fun backToPreviousCard(listener: HomeCardStackListener) {
            val current = listener.currentPosition
            // For example, position 5 goes to 4, while positions 1 and 0 both go to 0, which also
            // hides backup.
            val target = if (current > 1) current - 1 else 0
            if (target == 0) {
                listener.fragment.binding.backup.visibility = View.GONE
            }
            listener.cardStackView.scrollToPosition(target)
        }
    }

    /** Brings back the card whose swipe was refused. */
    fun scrollBack() {
        cardStackView.rewind()
    }
}

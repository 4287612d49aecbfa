/*
 * Connects a swipeable card stack to its hosting CategoryFilterFragment, tracking the top card and
 * driving the fragment's buttons, overlays and follow/pass requests. When a card appears, the
 * listener mirrors its position into the fragment, requests more data near the end of the list,
 * shows a configured accost button and posts a photo event. During a drag it restyles the two
 * action buttons and the flash overlays from the swipe ratio. When a swipe ends, it uses the
 * direction, fragment flags and the user's diamond and follow counts to choose between following,
 * passing, declining, or handing control to CategoryFilterFragment.run. onCardSwiped and
 * scrollToPreviousCard read currentPosition, which is set only in onCardAppeared, so they depend
 * on that callback having run first for the same card.
 */
package com.sylabex.ofo.business.home.category

import anim.ColorEvaluator
import com.sylabex.ofo.business.home.batch.BatchSendHelper
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.j_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import cardstack.CardStackListener
import com.sylabex.bill.ActionRunnable
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.CardStackAdapter
import com.sylabex.ofo.business.home.batch.BatchSendActivity
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.cardstackview.Direction
import dialogs.DialogUtils
import events.LeaveCardPhotoEvent
import events.PictureVisibleEvent
import app.context.AppHelper
import image.loadAnimatedDrawable
import io.rong.imlib.RongIMClient
import kotlin.jvm.internal.Ref
import app.listeners.DispatchRunnable
import tasks.DelayedRunnable
import utils.ThreadUtils
import app.thread.TimeUtils
import org.greenrobot.eventbus.EventBus

/**
 * Reads many fields of fragment and writes several of them; cardStackView is used only to scroll
 * to a position or rewind.
 */
class CategoryCardStackListener(
    private val fragment: CategoryFilterFragment,
    private val cardStackView: CardStackView
) : CardStackListener {

    /**
     * Adapter index of the card last reported by onCardAppeared; the swipe callback gets only the
     * removed view, so it takes the card index from here.
     */
    private var currentPosition: Int = 0
    /**
     * Card views hidden during a rightward drag when home_layout is on; their order matters
     * because the type of the last element decides whether newInfo may join. Every call to
     * resetCardStyles empties it.
     */
    private val hiddenViews: ArrayList<View> = ArrayList()

    override fun onCardAppeared(position: Int, view: View?) {
        currentPosition = position
        fragment.position = position
        fragment.cardContainer = view
        // The back button is shown only when an earlier card exists, so position 0 hides it.
        fragment.binding.backup.visibility = if (position == 0) View.GONE else View.VISIBLE
        val logPart = "onCardAppeared:$currentPosition"
        val logBuilder = StringBuilder()
        if (!TextUtils.isEmpty(logPart)) {
            logBuilder.append(logPart)
        }
        val logMessage = logBuilder.toString()
        val tag = fragment.TAG
        // The message is logged only when both the tag and the text are non-empty.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(logMessage)) {
            LogUtils.log(3, 2, tag, logMessage)
        }
        // Passing false clears the drag styling left by the previous card and discards hiddenViews
        // without showing them again, because those views belonged to the card that left.
        resetCardStyles(false)
        val card = fragment.adapter.data[position]
        // Prefetch window: with itemCount 30, positions 21 to 29 each call loadData(true), so
        // loadData may be called once per card inside that window.
        if (position > fragment.adapter.itemCount - 10) {
            fragment.loadData(true)
        }
        // Cards that are not UserInfo skip the buttons, the accost button and the photo event.
        if (card !is UserInfo) {
            return
        }
        fragment.updateActionButtons()
        // The accost button needs direct_messages_new set to 1 or 2, one home button configured as
        // direct_messages_new, and a card with is_accost_version. home_button_1 wins when both
        // buttons match; in every other case both buttons are hidden.
        val directMessagesNew = ConfigValues.getInt("direct_messages_new", 0)
        if ((directMessagesNew == 1 || directMessagesNew == 2) && (ConfigValues.getString("home_button_1", "") == "direct_messages_new" || ConfigValues.getString("home_button_2", "") == "direct_messages_new") && card.is_accost_version) {
            if (ConfigValues.getString("home_button_1", "") == "direct_messages_new") {
                fragment.binding.accost1.visibility = View.VISIBLE
                fragment.binding.accost1.loadAnimatedDrawable(2131689806, 0)
            } else if (ConfigValues.getString("home_button_2", "") == "direct_messages_new") {
                fragment.binding.accost2.visibility = View.VISIBLE
                fragment.binding.accost2.loadAnimatedDrawable(2131689806, 0)
            }
        } else {
            fragment.binding.accost1.visibility = View.GONE
            fragment.binding.accost2.visibility = View.GONE
        }
        // The card view is assumed to be a ConstraintLayout wrapping a ConstraintLayout whose
        // first child is the ViewPager2. A different layout, or a currentItem beyond photos,
        // throws, and the event is then skipped.
        try {
            val pagerView = (view as ConstraintLayout).getChildAt(0) as ConstraintLayout
            val imageViewPager = pagerView.getChildAt(0) as ViewPager2
            val currentItem = imageViewPager.currentItem
            EventBus.getDefault().post(PictureVisibleEvent(card, card.photos.get(currentItem)))
        } catch (e: Exception) {
        }
        // The runnable for the visible accost button is stored in fragment.pendingAction and runs
        // after 3000 ms. onCardDisappeared cancels it, so it runs only if the card is still on top
        // at that time.
        if (fragment.binding.accost1.visibility == View.VISIBLE || fragment.binding.accost2.visibility == View.VISIBLE) {
            val hideTarget = if (fragment.binding.accost1.visibility == View.VISIBLE) fragment.binding.accost1 else fragment.binding.accost2
            val pendingAction = DispatchRunnable(hideTarget, 26)
            fragment.pendingAction = pendingAction
            ThreadUtils.postDelayed(3000L, pendingAction)
        }
    }

    /**
     * Records the result of a finished swipe for the card at currentPosition. Right swipes go
     * through the diamond or daily-quota checks before followUser; any other direction, including
     * null, declines or passes. Most early exits leave fragment.pendingType set and call
     * CategoryFilterFragment.run.
     */
    override fun onCardSwiped(direction: Direction?, removedView: View) {
        val tag = fragment.TAG
        val logPart = "onCardSwiped:$currentPosition"
        val logBuilder = StringBuilder()
        if (!TextUtils.isEmpty(logPart)) {
            logBuilder.append(logPart)
        }
        val logMessage = logBuilder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(logMessage)) {
            LogUtils.log(3, 2, tag, logMessage)
        }
        // Nothing is recorded, and control goes to CategoryFilterFragment.run, when
        // currentPosition has run past the data or the card is not a UserInfo.
        if (currentPosition >= fragment.adapter.data.size) {
            CategoryFilterFragment.run(fragment)
            return
        }
        val card = fragment.adapter.data[currentPosition] as? UserInfo ?: kotlin.run {
            CategoryFilterFragment.run(fragment)
            return
        }
        fragment.binding.backup.colorFilter = null
        fragment.binding.backup.isEnabled = true
        // pageIndex counts completed swipes and is passed to the batch-send tip. The tip is
        // requested only while the fragment is attached, because parentFragmentManager throws
        // otherwise.
        fragment.pageIndex++
        if (fragment.isAdded) {
            BatchSendHelper.showBatchSendTip(fragment.parentFragmentManager, fragment.pageIndex)
        }
        // If the removed view lacks the expected layout, the photo count falls back to 1, and the
        // index stays 0 unless it was read before the failure.
        var currentPhotoIndex = 0
        var photoCount: Int
        try {
            val pagerView = (removedView as ConstraintLayout).getChildAt(0) as ConstraintLayout
            val imageViewPager = pagerView.getChildAt(0) as ViewPager2
            currentPhotoIndex = imageViewPager.currentItem
            photoCount = ((removedView as ConstraintLayout).getChildAt(0) as ConstraintLayout).getChildAt(0).let { it as ViewPager2 }.adapter.let { it as com.sylabex.ofo.business.home.adapter.PhotoPagerAdapter }.items.size
        } catch (e: Exception) {
            photoCount = 1
        }
        // Passed by reference to the runnable posted when the follow limit is reached
        val pageName = Ref.ObjectRef<String>()
        pageName.element = ""
        // clickPending is cleared here, so it affects the page name of only one swipe.
        pageName.element = if (fragment.clickPending) "home_view" else "home"
        fragment.clickPending = false
        val eventName: String
        if (direction == Direction.Right) {
            // A swipe made by an accost or super-like action clears its flag and ends here,
            // without a follow request or analytics.
            if (fragment.accostSent) {
                fragment.accostSent = false
                CategoryFilterFragment.run(fragment)
                return
            }
            if (fragment.superLikeSent) {
                fragment.superLikeSent = false
                CategoryFilterFragment.run(fragment)
                return
            }
            // With consume_diamonds on (default true), a balance of zero or less shows
            // AvatarGridFragment as a dialog and posts ActionRunnable code 11 instead of
            // following.
            if (ConfigValues.getBoolean("consume_diamonds", true) && LoginModel.currentUser.diamonds <= 0L) {
                val frag = AvatarGridFragment()
                DialogUtils.showDialog(fragment.requireContext(), frag)
                Handler(Looper.getMainLooper()).post(ActionRunnable(this, 11))
                CategoryFilterFragment.run(fragment)
                return
            }
            // Only card_type 0 produces a follow request; other card types go straight to
            // analytics.
            if (card.card_type == 0) {
                // The card's gened_id is removed from the IM blacklist before the checks below, so
                // this happens even when the follow is then refused.
                RongIMClient.getInstance().removeFromBlacklist(card.gened_id, null)
                if (ConfigValues.getBoolean("consume_diamonds", true)) {
                    // Diamond mode needs at least 10: a balance from 1 to 9 posts j_2 code 29, and
                    // zero or less was already handled above. In this mode follow counts are not
                    // incremented.
                    if (LoginModel.currentUser.diamonds < 10L) {
                        Handler(Looper.getMainLooper()).post(j_2(this, fragment, 29))
                        CategoryFilterFragment.run(fragment)
                        return
                    }
                } else {
                    // The Elvis operator binds tighter than >=, so a missing check result or
                    // follow section makes the limit 0 and refuses every follow. With a limit of
                    // 20, a used count of 19 passes and becomes 20, while 20 is refused.
                    if (!ConfigValues.getBoolean("infinity_follow", false)) {
                        if (LoginModel.currentUser.today_used_follow_times >= fragment.homeModel.checkDiamondsResult.value?.follow?.right_slides_everyday ?: 0) {
                            Handler(Looper.getMainLooper()).post(ActionRunnable(this, 12))
                            CategoryFilterFragment.run(fragment)
                            return
                        }
                    } else if (LoginModel.currentUser.deadline < TimeUtils.now() && LoginModel.currentUser.today_used_follow_times >= fragment.homeModel.checkDiamondsResult.value?.follow?.right_slides_everyday ?: 0) {
                        Handler(Looper.getMainLooper()).post(DelayedRunnable(this, fragment, pageName, 22))
                        CategoryFilterFragment.run(fragment)
                        return
                    }
                    val pendingType = LoginModel.pendingLoginType
                    val user = LoginModel.currentUser
                    // The count is incremented and saved through updateUserInfo before followUser
                    // is called.
                    user.today_used_follow_times = user.today_used_follow_times + 1
                    LoginModel.updateUserInfo(user)
                }
                fragment.homeModel.followUser(currentPhotoIndex, card, fragment.rightSlide, pageName.element, photoCount)
            }
            // A rightSlide value of "right_slide" logs a right_slide event with page_element
            // picture; any other value logs click with like. Afterwards rightSlide is reset so the
            // next swipe starts as a gesture.
            eventName = if (fragment.rightSlide == "right_slide") "right_slide" else "click"
            GAEvent(eventName).let {
                it.putString("page_name", "home")
                it.putString("page_element", if (fragment.rightSlide == "right_slide") "picture" else "like")
                it.putString("campaign", "social")
                // Tab label: near becomes "near you", like becomes "like you", and any other type
                // is logged unchanged.
                it.putString("tab", if (fragment.type == "near") "near you" else if (fragment.type == "like") "like you" else fragment.type)
                it.track()
            }
            fragment.rightSlide = "right_slide"
        } else {
            if (card.card_type == 0) {
                // In the like tab a pass declines the friend request. Elsewhere passUser runs,
                // with block reason cancel_follow only when the card's user_id equals
                // fragment.pendingType.
                if (fragment.type == "like") {
                    fragment.requestModel.decline(card, "friend_request", false)
                } else {
                    val blockReason = if (card.user_id == fragment.pendingType) "cancel_follow" else null
                    fragment.homeModel.passUser(currentPhotoIndex, card, pageName.element, blockReason, photoCount)
                }
            }
            eventName = if (fragment.leftSlide == "left_slide") "left_slide" else "click"
            GAEvent(eventName).let {
                it.putString("page_name", "home")
                it.putString("page_element", if (fragment.leftSlide == "left_slide") "picture" else "dislike")
                it.putString("campaign", "social")
                it.putString("tab", if (fragment.type == "near") "near you" else if (fragment.type == "like") "like you" else fragment.type)
                it.track()
            }
            fragment.leftSlide = "left_slide"
        }
        // Clearing pendingType here limits the cancel_follow match to one swipe; the early returns
        // above skip this line.
        fragment.pendingType = null
    }

    override fun onCardRewound() {
        // true shows the views hidden during the drag again, because the same card is coming back.
        resetCardStyles(true)
    }

    /**
     * ratio is the drag progress. The side being dragged toward is restyled and tinted, and the
     * opposite side returns to its resting background and untinted state. With AppHelper.isIn and
     * deer_slide_card_new, alternative backgrounds are used.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        val tintColor = -1
        if (direction == Direction.Right) {
            fragment.binding.deleteIcon.imageTintList = null
            fragment.binding.deleteButton.setBackgroundResource(2131232469)
            fragment.binding.checkButton.setBackgroundResource(if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) 2131231665 else 2131232470)
            val evaluate = ColorEvaluator.evaluate(ratio, tintColor, tintColor)
            fragment.binding.slideCardImage.imageTintList = ColorStateList.valueOf(evaluate.toInt())
        } else {
            fragment.binding.checkButton.setBackgroundResource(2131232469)
            fragment.binding.slideCardImage.imageTintList = null
            fragment.binding.deleteButton.setBackgroundResource(if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) 2131231666 else 2131232473)
            val evaluate = ColorEvaluator.evaluate(ratio, tintColor, tintColor)
            fragment.binding.deleteIcon.imageTintList = ColorStateList.valueOf(evaluate.toInt())
        }

        // Flash overlays inside the top card follow the drag only when home_flash is on; they are
        // looked up in fragment.cardContainer, which onCardAppeared sets.
        if (ConfigValues.getBoolean("home_flash", false)) {
            val homeFlashNo = fragment.cardContainer?.findViewById<ImageView>(2131363567)
            val homeFlashLike = fragment.cardContainer?.findViewById<ImageView>(2131363704)
            if (AppHelper.isIn() && ConfigValues.getBoolean("deer_slide_card_new", true)) {
                homeFlashNo?.setImageResource(2131689729)
                homeFlashLike?.setImageResource(2131689730)
            }

            val enterViewOut: View
            val enterViewIn: View
            val outViewOut: View
            val outViewIn: View
            val flashView: View?
            if (direction == Direction.Right) {
                enterViewOut = fragment.binding.checkButton
                enterViewIn = fragment.binding.slideCardImage
                outViewOut = fragment.binding.deleteButton
                outViewIn = fragment.binding.deleteIcon
                flashView = homeFlashLike
                homeFlashLike?.visibility = View.VISIBLE
                homeFlashNo?.visibility = View.GONE
                // newHide is hidden only while hiddenViews is empty, so it is always first.
                // newInfo joins if the list is empty or its last element is a TextView. Later
                // frames add nothing, because the visibility checks fail; left drags neither hide
                // nor restore these views.
                if (ConfigValues.getBoolean("home_layout", false)) {
                    val newHide = fragment.cardContainer?.findViewById<View>(2131364421)
                    val newInfo = fragment.cardContainer?.findViewById<View>(2131365496)
                    if (newHide != null && newHide.visibility != View.GONE && hiddenViews.isEmpty()) {
                        hiddenViews.add(newHide)
                        newHide.visibility = View.GONE
                    }
                    if (newInfo != null && newInfo.visibility != View.GONE) {
                        if (hiddenViews.isNotEmpty()) {
                            if (hiddenViews[hiddenViews.size - 1] is TextView) {
                                newInfo.visibility = View.GONE
                                hiddenViews.add(newInfo)
                            }
                        } else {
                            newInfo.visibility = View.GONE
                            hiddenViews.add(newInfo)
                        }
                    }
                }
            } else {
                enterViewOut = fragment.binding.deleteButton
                enterViewIn = fragment.binding.deleteIcon
                outViewOut = fragment.binding.checkButton
                outViewIn = fragment.binding.slideCardImage
                flashView = homeFlashNo
                homeFlashLike?.visibility = View.GONE
                homeFlashNo?.visibility = View.VISIBLE
            }
            outViewOut.alpha = 1f
            outViewOut.scaleX = 1f
            outViewOut.scaleY = 1f
            outViewIn.scaleX = 1f
            outViewIn.scaleY = 1f
            // Effects reach full strength at 60% of the drag. At ratio 0 the enter alpha is 0.2
            // and the scale is 1; at 0.3, progress 0.5 gives alpha 0.6 and scale 0.925; from 0.6
            // onward the alpha is clamped to 1 and the scale to 0.85.
            val progress = ratio / 0.6f
            var enterInScaleX = 0.8f * progress + 0.2f
            if (enterInScaleX > 1f) enterInScaleX = 1f else if (enterInScaleX < 0f) enterInScaleX = 0f
            var enterOutScale = 1f - progress * 0.15f
            if (enterOutScale < 0.85f) enterOutScale = 0.85f
            enterViewOut.alpha = enterInScaleX
            enterViewOut.scaleX = enterOutScale
            enterViewOut.scaleY = enterOutScale
            enterViewIn.scaleX = enterOutScale
            enterViewIn.scaleY = enterOutScale
            flashView?.alpha = enterInScaleX
            flashView?.scaleX = enterInScaleX
            flashView?.scaleY = enterInScaleX
            // A ratio of 0 means the card is back at rest, so both flash overlays are hidden.
            if (ratio == 0f) {
                homeFlashLike?.visibility = View.GONE
                homeFlashNo?.visibility = View.GONE
            }
        }
    }

    /**
     * Cancels the accost runnable stored by onCardAppeared, hides the card's flash overlays, posts
     * the photo the user left on, and marks the end of the list.
     */
    override fun onCardDisappeared(position: Int, view: View?) {
        val tag = fragment.TAG
        val logPart = "onCardDisappeared:$position"
        val logBuilder = StringBuilder()
        if (!TextUtils.isEmpty(logPart)) {
            logBuilder.append(logPart)
        }
        val logMessage = logBuilder.toString()
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(logMessage)) {
            LogUtils.log(3, 2, tag, logMessage)
        }
        val pendingAction = fragment.pendingAction
        if (pendingAction != null) {
            ThreadUtils.cancelPending(pendingAction)
        }
        // Every step here is inside the try, so a bad position or layout skips the rest without an
        // error.
        try {
            val card = fragment.adapter.data[position]
            if (card is UserInfo) {
                if (ConfigValues.getBoolean("home_flash", false)) {
                    view?.findViewById<View>(2131363567)?.visibility = View.GONE
                    view?.findViewById<View>(2131363704)?.visibility = View.GONE
                }
                val pagerView = (view as ConstraintLayout).getChildAt(0) as ConstraintLayout
                val imageViewPager = pagerView.getChildAt(0) as ViewPager2
                val currentItem = imageViewPager.currentItem
                EventBus.getDefault().post(LeaveCardPhotoEvent(card, card.photos.get(currentItem)))
            }
            // Setting callbackReady needs the last card and hasMore false. Because it follows the
            // casts, a UserInfo card with a different view layout skips it too.
            if (position == fragment.adapter.data.size - 1 && !fragment.hasMore) {
                fragment.callbackReady = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns both action buttons to their resting background, tint, alpha and scale, and hides
     * the flash overlays. onReverse decides whether hiddenViews are shown again; the list is
     * cleared in both cases.
     */
    fun resetCardStyles(onReverse: Boolean) {
        fragment.binding.checkButton.setBackgroundResource(2131232469)
        fragment.binding.slideCardImage.imageTintList = null
        fragment.binding.checkButton.background.setTintList(null)
        fragment.binding.checkButton.alpha = 1f
        fragment.binding.checkButton.scaleX = 1f
        fragment.binding.checkButton.scaleY = 1f
        fragment.binding.slideCardImage.scaleX = 1f
        fragment.binding.slideCardImage.scaleY = 1f
        fragment.binding.deleteIcon.imageTintList = null
        fragment.binding.deleteButton.background.setTintList(null)
        fragment.binding.deleteButton.alpha = 1f
        fragment.binding.deleteButton.scaleY = 1f
        fragment.binding.deleteButton.scaleX = 1f
        fragment.binding.deleteIcon.scaleY = 1f
        fragment.binding.deleteIcon.scaleX = 1f
        fragment.binding.deleteButton.setBackgroundResource(2131232472)
        if (ConfigValues.getBoolean("home_flash", false)) {
            fragment.cardContainer?.findViewById<View>(2131363567)?.visibility = View.GONE
            fragment.cardContainer?.findViewById<View>(2131363704)?.visibility = View.GONE
        }
        if (onReverse && hiddenViews.isNotEmpty()) {
            hiddenViews.forEach { view ->
                view.visibility = View.VISIBLE
            }
        }
        hiddenViews.clear()
    }

    companion object {
        /**
         * Steps back one card from currentPosition, with positions 1 and 0 both mapped to 0: 5
         * goes to 4, 1 goes to 0, and reaching 0 hides the back button.
         */
        fun scrollToPreviousCard(listener: CategoryCardStackListener) {
            var previousPosition = if (listener.currentPosition > 1) listener.currentPosition - 1 else 0
            if (previousPosition == 0) {
                listener.fragment.binding.backup.visibility = View.GONE
            }
            listener.cardStackView.scrollToPosition(previousPosition)
        }
    }

    /** Brings back the card whose swipe was refused. */
    fun scrollBack() {
        cardStackView.rewind()
    }
}

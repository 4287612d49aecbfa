/*
 * Reacts to a follow response from the home feed. It shows at most one guide bubble: the
 * super-like bubble when new direct messages are off, or the accost bubble when they are on.
 * Either bubble is anchored to whichever matching button is visible, and only while the activity
 * is alive. It then stores any guided popup and posts a SuperLikeEvent for non-zero sources. For a
 * friend whose request was not received, it removes the pending request, announces the friend and
 * lowers the new_application count. It ends with the same first-photo, abnormal-picture and boost
 * steps as the dislike handler.
 */
package com.sylabex.ofo.business.home

import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.n_2
import app.context.AppHelper
import app.thread.ThreadUtil
import app.ui.binding.BubbleBinding
import app.ui2.BubblePopup
import app.ui2.PopupAnchor
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.util.JsonUtils
import dialogs.DialogUtils
import events.SuperLikeEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo as RongIMUserInfo
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus

class FollowResultHandler(
    private val fragment: HomeFragment,
    private val model: OfoHomeModel
) : (FollowResult) -> Unit {

    override fun invoke(result: FollowResult) {
        if (!fragment.isDirectMessagesNewEnabled()) {
            // activity is checked for null first because requireActivity throws when the fragment
            // is not attached.
            if (!result.guiding_bubbles.isNullOrEmpty()
                && (fragment.binding.superLike1.visibility == View.VISIBLE || fragment.binding.superLike2.visibility == View.VISIBLE)
                && fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed
            ) {
                // superLike1 wins when both buttons are visible.
                val anchor = if (fragment.binding.superLike1.visibility == View.VISIBLE) fragment.binding.superLike1 else fragment.binding.superLike2
                val bubbleBinding = BubbleBinding.inflate(fragment.layoutInflater)
                val guideText = result.guiding_bubbles
                bubbleBinding.label.text = guideText
                // The label width is a fixed 220dp, converted to pixels for the current screen
                // density.
                bubbleBinding.label.layoutParams.width = DensityUtils.dpToPx(AppHelper.getApplication(), 220f)
                val rootView = bubbleBinding.bubble_alt
                val contentView = bubbleBinding.bubble
                // The popup ignores touches, outside taps and focus, and closes itself through
                // dismissDelay.
                val popup = BubblePopup(contentView, rootView).apply {
                    setDismissOnTouch(false)
                    isOutsideTouchable = false
                    isFocusable = false
                    dismissDelay = 3000L
                    offset = DensityUtils.dpToPx(AppHelper.getApplication(), 30f)
                }
                try {
                    popup.safeShowAt(
                        anchor, PopupAnchor(4, 1),
                        -DensityUtils.dpToPx(AppHelper.getApplication(), 7f),
                        DensityUtils.dpToPx(AppHelper.getApplication(), 8f)
                    )
                    // The impression event is sent only if the show call did not throw; any
                    // exception is swallowed and the event is skipped.
                    GAEvent("impr").apply {
                        putString("page_name", "home")
                        putString("page_element", "toast_guide")
                        putString("campaign", "superlike")
                        track()
                    }
                } catch (e: Exception) {
                }
            }
        } else if (!result.accost_guided_bubble.isNullOrEmpty()
            && (fragment.binding.accost1.visibility == View.VISIBLE || fragment.binding.accost2.visibility == View.VISIBLE)
            && fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed
        ) {
            // The anchor and the popup are kept on the fragment rather than in locals, so they
            // outlive this call; accost1 wins when both are visible.
            fragment.overlayImage = if (fragment.binding.accost1.visibility == View.VISIBLE) fragment.binding.accost1 else fragment.binding.accost2
            // The layout is inflated by hand, and its root must be a BubbleRelativeLayout or the
            // cast throws.
            val inflater = fragment.layoutInflater.inflate(2131558428, null, false)
            val bubbleLayout = inflater as BubbleRelativeLayout
            // This NullPointerException is raised outside the try below, so a missing label view
            // propagates to the caller.
            val textView = inflater.findViewById<TextView>(2131365664)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflater.resources.getResourceName(2131365664)
                )
            // The same root view is passed as both bubble and bubble_alt.
            val accostBinding = BubbleBinding(bubbleLayout, bubbleLayout, textView, 2)
            textView.text = result.accost_guided_bubble
            fragment.popupCallback = BubblePopup(accostBinding.bubble, accostBinding.bubble_alt).apply {
                setDismissOnTouch(false)
            }
            // Safe calls are needed because popupCallback is a mutable fragment property and
            // cannot be smart-cast.
            fragment.popupCallback?.apply {
                isOutsideTouchable = false
                isFocusable = false
            }
            fragment.popupCallback?.dismissDelay = 3000L
            fragment.popupCallback?.offset = DensityUtils.dpToPx(AppHelper.getApplication(), 30f)
            try {
                fragment.popupCallback?.safeShowAt(
                    fragment.overlayImage, PopupAnchor(4, 1),
                    -DensityUtils.dpToPx(AppHelper.getApplication(), 7f),
                    DensityUtils.dpToPx(AppHelper.getApplication(), 8f)
                )
                // ViewActionRunnable is scheduled with the fragment and 0 after the same 3000
                // delay used for the popup; both this and the background change run only if the
                // show call did not throw.
                ThreadUtil.postDelayed(3000L, ViewActionRunnable(fragment, 0))
                fragment.overlayImage!!.setBackgroundResource(2131232484)
            } catch (e: Exception) {
            }
        }
        // A null guided_popup leaves the previously stored popup in place.
        if (result.guided_popup != null) {
            fragment.superLikeGuidedPopup = result.guided_popup!!
        }
        // A fromSource of 0 posts nothing; any other value posts the event with the followed user.
        if (result.fromSource != 0) {
            EventBus.getDefault().post(SuperLikeEvent(result.userInfo))
        }
        if (result.is_friend_and_not_receive) {
            FriendRequestCache.removePendingUser(result.userInfo)
            ConfigValues.putBoolean("convert_requests_into_chats", false)
            // Null nickname and country fields become empty strings, and user_group falls back to
            // the result-level group.
            val firebaseMsgBean = FirebaseMsgBean(
                friend_nickname = result.userInfo.nickname ?: "",
                friend_age = result.userInfo.age.toString(),
                friend_country = result.userInfo.country ?: "",
                friend_country_name = result.userInfo.country_name ?: "",
                friend_photo = result.userInfo.avatar,
                friend_gened_id = result.userInfo.gened_id,
                user_group = result.userInfo.user_group ?: result.user_group,
                localPhotos = result.userInfo.photos
            )
            // The config switch picks between a direct-window path, which also refreshes the Rong
            // user cache, and a FriendTipsDialog; the dialog is skipped when no activity is
            // tracked.
            if (AppConfigManager.getAppConfig().enableBigWindowMessage) {
                n_2.v(fragment.context as ContextWrapper?, firebaseMsgBean)
                // A null avatar is parsed as an empty Uri; extra carries the whole user serialized
                // as JSON.
                val userInfo = RongIMUserInfo(
                    result.userInfo.gened_id,
                    result.userInfo.nickname,
                    Uri.parse(result.userInfo.avatar ?: "")
                )
                userInfo.extra = JsonUtils.toJson(result.userInfo)
                try {
                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                } catch (e2: Exception) {
                }
            } else {
                val topActivity = ActivityTracker.currentActivity()
                if (topActivity != null) {
                    DialogUtils.showDialogFragment(topActivity, FriendTipsDialog().apply {
                        arguments = bundleOf("data" to firebaseMsgBean)
                    })
                }
            }
            // The cast throws if the LiveData holds something other than a NewCountBean. The count
            // is decremented without a floor (0 becomes -1), and the bean is reassigned so
            // observers see the change.
            val categoryCount = model.categoryListData.value as NewCountBean?
            if (categoryCount != null) {
                val remaining = model.categoryListData
                categoryCount.new_application = categoryCount.new_application - 1
                remaining.value = categoryCount
            }
        }
        // This runs for every result, whether or not the friend branch above ran.
        if (!result.has_first_photo) {
            LoginModel.currentUser.has_first_photo = false
            LoginModel.currentUser.avatar = result.fileid
        }
        fragment.insertAbnormalPictureCards(result.users_who_deal_with_abnormal_pictures)
        BoostHelper.showBoostGuidance(result.boost_exposure, fragment.adapter)
    }

}

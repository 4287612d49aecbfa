/*
 * Handles a click by running one of several behaviours chosen by the constructor's action code,
 * and casts target to the type that behaviour expects. Codes 0 to 17 each have a branch, and every
 * other value goes to the final one. Every branch keeps the same order: check that view is
 * clickable, make it unclickable, do the work, then post a runnable to view with a 500 ms delay. A
 * click that arrives while view is unclickable is dropped without any effect. A throw during the
 * work stops the branch before that post.
 */
package com.sylabex.ofo.business.login

import android.app.Activity
import android.content.Context
import android.view.View
import app.ui.binding.CustomCreateBinding
import app.ui.binding.MedalWallBinding
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.config.AppConfigManager
import com.sylabex.family.Family
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.BannerReporter
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.activity.CreateQuickPostActivity
import com.sylabex.party.activity.CustomActivityViewModel
import com.sylabex.party.activity.CustomCreateActivityFragment
import com.sylabex.party.avatar.AvatarViewModel
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.coverphoto.CoverPageFragment
import com.sylabex.party.coverphoto.CoverPreviewActivity
import com.sylabex.party.couple.ClickableEnabler
import com.sylabex.party.dialog.GiftGrabWinnersDialog
import com.sylabex.party.dialog.UnpayLuckyBagDialog
import com.sylabex.party.entity.GiftGrabJoin
import com.sylabex.party.entity.GiftGrabWinnerInfo
import com.sylabex.party.gift.PartyGiftDialog
import com.sylabex.party.gift.ViewClickableRunnable
import com.sylabex.party.likebox.ClickableRunnable
import com.sylabex.party.lucky.LuckyBagBroadcast
import com.sylabex.party.medal.ClickableViewRunnable
import com.sylabex.party.medal.MedalDetailDialog
import com.sylabex.party.medal.MedalPreviewDialog
import com.sylabex.party.medal.MedalWallActivity
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.roomreward.DistributeRoomRewardActivity
import com.sylabex.party.roomreward.RoomRewardDialog
import com.sylabex.party.roomtheme.SelectRoomThemeDialog
import com.sylabex.party.view.UnpayLuckyBagEntryView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import common.AppRouter
import common.ViewUtils
import gift.dialog.GiftSendDialog
import app.context.AppHelper
import java.net.URLDecoder
import tracker.ActivityTracker

/**
 * Click listener shared by several screens: [action] selects what a click does on [target],
 * and [view] stays unclickable for 500 ms after each handled click.
 */
class DebouncedClickListener(
    @JvmField val view: View,
    @JvmField val target: Any?,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * The guard in each branch tests the constructor's view, not the clicked v. The debounce
     * therefore follows view even if this listener is attached to another view.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                if (view.isClickable()) {
                    // The post at the end of the branch is skipped if anything between here and
                    // there throws, such as a failed cast or a !! on null. In that case view stays
                    // unclickable.
                    view.setClickable(false)
                    (target as RegisterActivity).nextStep()
                    view.postDelayed(EnableClickRunnable(view), 500L)
                }
            }
            1 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val activity = target as CreateQuickPostActivity
                    val viewModel = activity.viewModel as CustomActivityViewModel
                    // Both ids and postTime are asserted non-null. A null for any of them throws
                    // before quickCreate is called, so nothing is created or tracked.
                    val partyId = (activity.partyId as String?)!!
                    val templateId = (activity.templateId as String?)!!
                    val postTime = activity.postTime!!
                    // Integer division by 1000 drops the last three digits, e.g. 1,700,000,123,456
                    // becomes 1,700,000,123. The next branch scales startDate in the same way.
                    val time = postTime.time / 1000
                    viewModel.quickCreate(activity.selectedOption, time, partyId, templateId)
                    val event = com.google.android.gms.measurement.internal.a.f("create_activity", "create")
                    event.putString("activity_name", activity.presetName as String?)
                    event.setCampaign("party_chat")
                    event.putString("type", "custom_activity")
                    event.track()
                    view.postDelayed(ClickableResetTask(view, 14), 500L)
                }
            }
            2 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val fragment = target as CustomCreateActivityFragment
                    val viewModel = fragment.viewModel as CustomActivityViewModel
                    val partyId = (fragment.partyId as String?)!!
                    val posterUrl = fragment.posterUrl
                    // Both inputs are read at click time. An empty field is passed as an empty
                    // string, not null.
                    val name = (fragment.binding as CustomCreateBinding).nameInput.getText().toString()
                    val description = (fragment.binding as CustomCreateBinding).descriptionInput.getText().toString()
                    val startDate = fragment.startDate!!
                    // Unlike partyId and startDate, posterUrl is passed on without a null
                    // assertion.
                    viewModel.customCreate(startDate.time / 1000, partyId, posterUrl, name, description, fragment.selectedCategory)
                    val event = com.google.android.gms.measurement.internal.a.f("create_activity", "create")
                    // The name is read from the input again here rather than reusing the value
                    // read above. It matches the created name only if the text has not changed in
                    // between.
                    event.putString("activity_name", (fragment.binding as CustomCreateBinding).nameInput.getText().toString())
                    event.setCampaign("party_chat")
                    event.putString("type", "custom_activity")
                    event.track()
                    view.postDelayed(ClickableResetTask(view, 15), 500L)
                }
            }
            3 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    com.bumptech.glide.e_2.N(v)
                    val activity = target as PreviewImageActivity
                    val likeAvatar = activity.likeAvatar
                    val viewModel = activity.viewModel
                    // Toggles the like. An avatar already liked is unliked, and one not yet liked
                    // takes the like path. When likeAvatar is unset, neither path runs.
                    if (likeAvatar != null && likeAvatar.liked_avatar) {
                        (viewModel as AvatarViewModel).unlikeAvatar(
                            activity.likeAvatar!!.avatar ?: "",
                            activity.likeAvatar!!.target_user_id ?: ""
                        )
                        // Each call re-reads activity.likeAvatar with !!, relying on it not being
                        // cleared during the click. A null avatar or target user id is sent as an
                        // empty string.
                        PreviewImageActivity.trackAvatarClick("cancel_like", activity.likeAvatar!!.target_user_id ?: "")
                    } else if (likeAvatar != null) {
                        (viewModel as AvatarViewModel).likeAvatar(
                            activity.likeAvatar!!.avatar ?: "",
                            activity.likeAvatar!!.target_user_id ?: ""
                        )
                        PreviewImageActivity.trackAvatarClick("like", activity.likeAvatar!!.target_user_id ?: "")
                    }
                    view.postDelayed(ClickableResetTask(view, 19), 500L)
                }
            }
            4 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    (target as CoverPreviewActivity).finish()
                    view.postDelayed(ClickableResetTask(view, 20), 500L)
                }
            }
            5 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val fragment = target as CoverPageFragment
                    // A detached fragment has no activity, so the current activity is used
                    // instead. If that is also null, !! throws.
                    val activity: Activity = fragment.activity ?: LiveDataUtils.currentActivity()!!
                    // The position is read at click time, not when the listener was built.
                    val position = fragment.position
                    BannerReporter.showCovers(activity, fragment.covers, position)
                    view.postDelayed(ClickableResetTask(view, 21), 500L)
                }
            }
            6 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val context = (target as PartyGiftDialog).requireContext()
                    AppHelper.showPaymentDialog(context, "send_gift")
                    val event = GAEvent("click")
                    event.putString("page_name", "gift_list")
                    event.putString("page_element", "coins")
                    event.putString("campaign", "recharge")
                    event.track()
                    view.postDelayed(ViewClickableRunnable(view, 0), 500L)
                }
            }
            7 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val broadcast = target as LuckyBagBroadcast
                    // Navigation is skipped only when the broadcast's party equals the current
                    // session's room id and the top activity is already a PartyChatActivity. With
                    // no current session the right side is null, so any non-null partyId
                    // navigates.
                    if (broadcast.partyId != PartyModel.getInstance().currentSession?.room?.id || ActivityTracker.topActivity() !is PartyChatActivity) {
                        // start receives an explicit null context here, unlike the /browser
                        // branch, which passes the dialog's context.
                        AppRouter.build("/party/room")
                            .putExtra("id", broadcast.partyId)
                            .putExtra("fromParam", "lucky_bag_board")
                            .putExtra("lucky_bag_sender_uid", broadcast.senderUid)
                            .start(null as Context?)
                    }

                    // The event is recorded whether or not navigation happened.
                    val event = androidx.work.n_2.f()
                    event.setPageName("lucky_bag_board")
                    event.putString("sender_id", broadcast.senderUid)
                    event.putString("party_id", broadcast.partyId)
                    event.track()
                    view.postDelayed(ClickableEnabler(view, 23), 500L)
                }
            }
            8 -> {
                // This branch and the next two close their dialog with dismissAllowingStateLoss,
                // which does not throw when the host's state has already been saved.
                if (view.isClickable()) {
                    view.setClickable(false)
                    (target as GiftSendDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableRunnable(view, 14), 500L)
                }
            }
            9 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    (target as MedalDetailDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableRunnable(view, 27), 500L)
                }
            }
            10 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    (target as MedalPreviewDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableRunnable(view, 28), 500L)
                }
            }
            11 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val activity = target as MedalWallActivity
                    val listBinding = (activity.binding as MedalWallBinding).medalListView.binding
                    (listBinding.refreshLayout as SmartRefreshLayout).setNoMoreData(false)
                    // page flips between two values: 0 becomes 1, and any other value, not only 1,
                    // becomes 0. The sort icon is set to match and the first load runs with false.
                    if (activity.page == 0) {
                        activity.page = 1
                        (activity.binding as MedalWallBinding).sortIcon.setImageResource(2131232249)
                        activity.loadMedals(false)
                    } else {
                        activity.page = 0
                        (activity.binding as MedalWallBinding).sortIcon.setImageResource(2131232252)
                        activity.loadMedals(false)
                    }

                    view.postDelayed(ClickableViewRunnable(view, 2), 500L)
                }
            }
            12 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val activity = ActivityTracker.topActivity()
                    // If there is no top activity or the URL is null or empty, nothing opens. The
                    // delayed runnable is still posted.
                    if (activity != null) {
                        val join = target as GiftGrabJoin
                        if (!join.url.isNullOrEmpty()) {
                            // Decoding turns escapes back into characters, e.g. "a%2Fb" becomes
                            // "a/b". On failure the raw URL is used, so decodedUrl is non-null at
                            // the call below.
                            val decodedUrl: String? = try {
                                URLDecoder.decode(join.url, "UTF-8")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                join.url
                            }

                            // The height falls back to the string "1.6" when the join gives none.
                            // The fullscreen flag is passed through unchanged.
                            AdWebLauncher.showWeb(
                                activity,
                                decodedUrl!!,
                                join.h5Height ?: "1.6",
                                join.fullscreen
                            )
                        }
                    }

                    view.postDelayed(ClickableViewRunnable(view, 3), 500L)
                }
            }
            13 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    // !! throws when no activity is tracked. The cast of target to a list of
                    // winners is unchecked, so a wrong element type surfaces only when an element
                    // is read.
                    val activity = ActivityTracker.topActivity()!!
                    GiftGrabWinnersDialog.show(activity, target as List<GiftGrabWinnerInfo>)
                    view.postDelayed(ClickableViewRunnable(view, 4), 500L)
                }
            }
            14 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    val activity = LiveDataUtils.currentActivity()
                    // Nothing opens when there is no current activity or target is null, but
                    // re-enabling is still posted.
                    if (activity != null) {
                        val family = target as Family?
                        if (family != null) {
                            com.sylabex.family.FamilyDetailActivity.openFamilyDetail(activity, family, "room_family_icon")
                        }
                    }

                    view.postDelayed(ClickableViewRunnable(view, 6), 500L)
                }
            }
            15 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    (target as DistributeRoomRewardActivity).distributeReward()
                    view.postDelayed(ClickableViewRunnable(view, 12), 500L)
                }
            }
            16 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    // Opens the /browser route with the support URL from the app config.
                    // requireContext throws IllegalStateException if the dialog is no longer
                    // attached.
                    AppRouter.build("/browser")
                        .putExtra("url", AppConfigManager.getAppConfig().host_support_url)
                        .start((target as RoomRewardDialog).requireContext())
                    view.postDelayed(ClickableViewRunnable(view, 16), 500L)
                }
            }
            17 -> {
                if (view.isClickable()) {
                    view.setClickable(false)
                    // getContext is null once the dialog is detached, in which case no feedback
                    // screen opens.
                    val context = (target as SelectRoomThemeDialog).getContext()
                    if (context != null) {
                        PartyRankingNavigator.showThemeFeedback(context, true)
                    }

                    view.postDelayed(ClickableViewRunnable(view, 19), 500L)
                }
            }
            else ->
                if (view.isClickable()) {
                    // Reached for every action outside 0 to 17. A code that matches no branch ends
                    // up here and fails the cast if target is not an UnpayLuckyBagEntryView.
                    view.setClickable(false)
                    val entryView = target as UnpayLuckyBagEntryView
                    val context = entryView.getContext()
                    // The info is read from the entry view at click time and handed to a new
                    // dialog each click. The dialog is shown through the entry view's own context.
                    val luckyBagInfo = entryView.unpayLuckyBagInfo
                    val dialog = UnpayLuckyBagDialog()
                    dialog.luckyBagInfo = luckyBagInfo
                    dialog.animatedDismiss = false
                    dialog.source = "right_corner"
                    ViewUtils.showDialog(context, dialog)
                    // The tracked event names the party room page and toolbar source for every
                    // click that gets past the guard.
                    val event = androidx.work.n_2.f()
                    event.setPageName("party_room")
                    event.setCampaign("party")
                    event.setPageElement("coins_rain")
                    event.setSource("room_toolbar")
                    event.track()
                    view.postDelayed(ClickableViewRunnable(view, 22), 500L)
                }
        }
    }
}

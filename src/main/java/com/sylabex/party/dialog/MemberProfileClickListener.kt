/*
 * Dispatches every button of the member profile dialog from one listener class, with actionId
 * choosing the branch and all state read from the dialog at click time. Several branches check
 * userInfo first and do nothing while it is null. Several also end by dismissing the dialog and
 * recording a click name through the dialog.
 */
package com.sylabex.party.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import com.valdator.app.ad.ui.UiEvent
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.actions.KickMemberDialog
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.like.LikeFloatLayout
import com.sylabex.party.viewmodels.PartyUserModel
import common.Router2
import common.ViewUtils
import io.agora.rtc.RtcEngine
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus

// Shared click handler for the member profile dialog; actionId selects the button.
class MemberProfileClickListener(val dialog: MemberProfileDialog, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            // Case 0 closes the dialog with state loss allowed, so it also works after the state
            // has been saved.
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val requireContext: Context = dialog.requireContext()
                // userId must be set; the !! throws otherwise.
                val uid = dialog.userId!!
                PartyDialogHelper.openCharismaLevelPage(requireContext, uid)
            }
            2 -> {
                val string = dialog.getString(2131888894)
                ToastUtils.showToast(string, 0, 3)
            }
            3 -> {
                if (dialog.userInfo != null) {
                    dialog.trackClickEvent("at")
                    // The delayed task is posted before dismiss() is called, so it is queued while
                    // the root view is still attached.
                    dialog.binding.root.postDelayed(MemberProfileActionTask(dialog, 1), 600L)
                    dialog.dismiss()
                }
            }
            4 -> {
                // Asks the view model for the avatar status and logs a click event; nothing else
                // happens in this branch.
                dialog.avatarViewModel.getAvatarStatus()
                val gAEvent = GAEvent("click")
                gAEvent.putString("page_name", "party_mini_profile")
                Analytics.putAndSend(gAEvent, "page_element", "manga_avatar", "campaign", "avatar")
            }
            5 -> {
                val info: UserInfo? = dialog.userInfo
                if (info != null) {
                    dialog.showLoading()
                    // Sends the opposite of the current followed flag, so one button both follows
                    // and unfollows; the loading indicator is shown before the request.
                    dialog.userViewModel.followUser(info, !info.followed)
                }
            }
            6 -> {
                if (dialog.userInfo != null) {
                    val activity: FragmentActivity = dialog.requireActivity()
                    // Opens a private chat keyed by gened_id, then caches the user info under the
                    // dialog's userId.
                    RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, dialog.userInfo!!.gened_id, Bundle.EMPTY)
                    val uid = dialog.userId!!
                    ChatInfoCache.cacheUserInfo(dialog.userInfo!!, uid)
                }
            }
            7 -> {
                val partySession: PartySession? = PartyModel.getInstance().currentSession
                // Reporting also needs a live party session, since the report carries the room id
                // and the last ten normal text messages.
                if (dialog.userInfo != null && partySession != null) {
                    (Router2.build("/report").u("userId", dialog.userInfo!!.real_uid).u("reportType", "party_mini_profile").u("partyId", partySession.room.id)
                        .t("reportMessages", PartyDialogHelper.getLast10NormalTextMessages(partySession)) as com.didi.drouter.router.h_2).A(null)
                    dialog.trackClickEvent("report")
                }
            }
            8 -> {
                if (dialog.userInfo != null) {
                    val context: Context? = dialog.context
                    val info = dialog.userInfo
                    val kickDialog = KickMemberDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("data", info)
                    // locMic is always false from this dialog.
                    bundle.putSerializable("locMic", false)
                    kickDialog.arguments = bundle
                    ViewUtils.showDialog(context, kickDialog)
                    dialog.dismiss()
                    dialog.trackClickEvent("ban")
                }
            }
            9 -> {
                if (dialog.userInfo != null) {
                    PartyGiftLauncher.show(dialog.requireContext(), dialog.userInfo)
                    dialog.dismiss()
                    dialog.trackClickEvent("gift")
                }
            }
            10 -> {
                // Single users get an invitation request; others get a retry request whose result
                // routes to the upgrade flow. Each pair has its own error handler.
                if (dialog.isSingle) {
                    RequestHelper.request(kotlin.jvm.internal.s_2.j(dialog), { CpInfoRequest(dialog)() }, CpInvitationShower(dialog), CpInvitationErrorHandler)
                } else {
                    RequestHelper.request(kotlin.jvm.internal.s_2.j(dialog), { CpInfoRetryRequest(dialog)() }, CpUpgradeRouter(dialog), CpUpgradeErrorHandler)
                }
            }
            // Toggles remote audio for this member. For example, isRemoteMute false tracks mute,
            // asks the engine to mute, and stores true only on a 0 result.
            11 -> {
                val partySession: PartySession = dialog.partySession
                // With no mic status for this user the whole branch is skipped, including the
                // refresh.
                val findMicStatus: MicStatus? = partySession.findMicStatus(dialog.userId)
                if (findMicStatus != null) {
                    dialog.trackClickEvent(if (findMicStatus.isRemoteMute) "unmute" else "mute")
                    val session = dialog.partySession
                    val mute = !findMicStatus.isRemoteMute
                    val rtcEngine: RtcEngine? = session.rtcManager.rtcEngine
                    // The local state only changes when the engine accepted the call.
                    if (rtcEngine != null && rtcEngine.muteRemoteAudioStream(findMicStatus.uid, mute) == 0) {
                        findMicStatus.isRemoteMute = mute
                        EventBus.getDefault().post(UiEvent(29))
                    }
                    // The mic row is refreshed even when the engine is missing or refused, so it
                    // redraws from the unchanged state.
                    dialog.updateMicState(findMicStatus)
                }
            }
            12 -> {
                // Tapping like on one's own profile opens the like page. On someone else's profile
                // it plays the float animation and sends a like only if likes are enabled;
                // otherwise nothing happens.
                if (LoginModel.isCurrentUser(dialog.userId)) {
                    FlutterHelper.jumpTo(ActivityTracker.getTopActivity(), FlutterCons.Route.LIKE_PAGE)
                } else if (dialog.likeEnabled) {
                    (dialog.binding.likeLayout as LikeFloatLayout).playFloatAnimation()
                    dialog.trackClickEvent("like")
                    val value: PartyUserModel = dialog.userViewModel
                    val uid = dialog.userId!!
                    value.likeOtherUser(uid)
                }
            }
            else -> {
                // Any actionId not listed opens the admin permission dialog, which needs both user
                // info and an attached context.
                if (dialog.userInfo != null && dialog.context != null) {
                    val context: Context = dialog.requireContext()
                    val info = dialog.userInfo!!
                    val adminDialog = PartyPermissionAdminDialog()
                    adminDialog.arguments = bundleOf("userInfo" to info)
                    ViewUtils.showDialog(context, adminDialog)
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

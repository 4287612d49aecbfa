/*
 * One click handler serves the buttons of FamilyMemberProfileDialog, and action picks the
 * behaviour. It reads the owner's userInfo, userId, binding, view models and familyVoiceSession,
 * and calls back into the owner for loading, click tracking and dismissal. Several branches do
 * nothing when userInfo is null. Others start work outside the dialog (a gift sheet, a delayed
 * mention dialog, a mic invite) and then dismiss the owner, so that work must begin before the
 * dismissal.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import tracker.ActivityTracker
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.chat.ChatInfoCache
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.manager.PartyMessageSender
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.like.LikeFloatLayout
import app.util.ToastAndJsonUtils
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import router.Router2
import router.ViewFinder

/**
 * 点击事件通用处理
 * @param action 操作tag
 */
class FamilyMemberClickListener(
    val owner: FamilyMemberProfileDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // close
                owner.dismissAllowingStateLoss()
            }
            1 -> {
                // Action 1 only starts the avatar status fetch. Nothing in this handler reacts to
                // its result.
                owner.avatarViewModel.getAvatarStatus()
            }
            2 -> { // follow
                owner.userInfo?.let {
                    // The loading indicator is shown first. Then the opposite of the current
                    // followed flag is sent, so the same button both follows and unfollows.
                    owner.showLoading()
                    owner.partyUserModel.followUser(it, !it.followed)
                }
            }
            3 -> { // private chat
                if (owner.userInfo != null) {
                    // Opens a private conversation keyed by gened_id, then caches userInfo under
                    // owner.userId.
                    RouteUtils.routeToConversationActivity(
                        owner.requireActivity(),
                        Conversation.ConversationType.PRIVATE,
                        owner.userInfo!!.gened_id,
                        Bundle.EMPTY
                    )
                    // Assumes owner.userId is set whenever userInfo is; only userInfo is checked
                    // above.
                    val userId = owner.userId!!
                    ChatInfoCache.cacheUserInfo(owner.userInfo!!, userId)

                }
            }
            4 -> { // report
                val session = PartyModel.getInstance().currentSession
                // A report needs both a profile and a current party session. The session supplies
                // the room id and its last 10 normal text messages.
                if (owner.userInfo == null || session == null) return
                Router2.build("/report")
                    .u("userId", owner.userInfo!!.real_uid)
                    .u("reportType", "party_mini_profile")
                    .u("partyId", session.room.id)
                    .t("reportMessages", PartyDialogHelper.getLast10NormalTextMessages(session))
                    .A(null)

                // The report click is tracked only after the report route has been built.
                owner.trackClick("report")
            }
            5 -> {
                if (owner.userInfo != null) {
                    // The gift sheet gets the family voice room's rongId as raw_msg and "chat" as
                    // showPage. After it opens, the profile dialog closes and the click is
                    // tracked.
                    PartyGiftLauncher.show(
                        owner.requireContext(),
                        owner.userInfo,
                        raw_msg = owner.familyVoiceSession.room.rongId,
                        showPage = "chat"
                    )
                    owner.dismiss()
                    owner.trackClick("gift")
                }
            }
            6 -> {
                // isNotLoverSelf picks the request: the couple info then the invitation banner, or
                // (for the member's own lover) the couple info then the level-up / top-level dialog.
                // A failed request shows nothing.
                if (owner.isNotLoverSelf) {
                    RequestHelper.request(kotlin.jvm.internal.s_2.j(owner), { owner.fetchCpInfo() }, ShowCpInfoBanner(owner), null)
                } else {
                    RequestHelper.request(kotlin.jvm.internal.s_2.j(owner), { owner.fetchCpInfoAgain() }, UpgradeOrLevelAction(owner), null)
                }
            }
            7 -> { // like
                // On the user's own profile, like opens the like page in Flutter instead of
                // liking. For anyone else it requires canOpenProfile, then plays the float
                // animation, tracks the click and sends the like, in that order.
                if (LoginModel.isCurrentUser(owner.userId)) {
                    FlutterHelper.jumpTo(ActivityTracker.currentActivity(), FlutterCons.Route.LIKE_PAGE)
                } else if (owner.canOpenProfile) {
                    (owner.binding.likeLayout as LikeFloatLayout).playFloatAnimation()
                    owner.trackClick("like")
                    owner.partyUserModel.likeOtherUser(owner.userId!!)
                }
            }
            8 -> { //At
                if (owner.userInfo != null) {
                    owner.trackClick("at")
                    // The mention dialog is posted 600 ms later on rankIcon, and the owner is
                    // dismissed immediately after. The input dialog therefore appears after this
                    // one has started closing.
                    owner.binding.rankIcon.postDelayed(
                        FamilyDialogRunnable(owner, 1),
                        600L
                    )
                    owner.dismiss()
                }
            }
            9 -> { //Charm Level
                // Assumes owner.userId is non-null; nothing checks it here.
                PartyDialogHelper.openCharismaLevelPage(owner.requireContext(), owner.userId!!)
            }
            10 -> {
                // Shows one fixed string resource as a toast and does nothing else.
                ToastUtils.showToast(owner.getString(2131888894))
            }
            else -> {
                // The fallback branch manages the mic. A null userId is looked up as "", so both
                // the on-mic check and the user-list check run against an empty id.
                val isMember = owner.familyVoiceSession.isUserOnMic(owner.userId ?: "")
                val leftUserIds = owner.familyVoiceSession.rtmManager.userIds
                // Cases are checked in order. An id found in rtmManager.userIds gets the "has
                // left" toast. An on-mic user gets KickMicDialog with their userId. Otherwise an
                // invite may be sent.
                if (leftUserIds.contains(owner.userId ?: "")) {
                    ToastUtils.showToast("The user has left and cannot be invited.")
                    owner.dismissAllowingStateLoss()
                } else if (isMember) {
                    ViewFinder.showDialog(
                        owner.context,
                        KickMicDialog().apply {
                            arguments = bundleOf("userId" to owner.userId)
                        }
                    )
                    owner.dismissAllowingStateLoss()
                } else {
                    val userId = owner.userId
                    if (userId != null) {
                        val session = owner.familyVoiceSession
                        // pending blocks duplicate invites. An id already pending sends nothing; a
                        // new id is added to pending before sendInviteMember is called with the
                        // type "family".
                        if (!session.pending.contains(userId)) {
                            if (session.rtmManager.userIds.contains(userId)) {
                                ToastAndJsonUtils.showToastById(ActivityTracker.currentContext(), 2131887518)
                            } else {
                                session.pending.add(userId)
                                PartyMessageSender.instance.sendInviteMember(
                                    userId,
                                    "family",
                                    null
                                )
                            }
                        }
                    }
                    // The owner is dismissed on this path even when userId is null or no invite
                    // goes out.
                    owner.dismissAllowingStateLoss()
                }
            }
        }
    }

}

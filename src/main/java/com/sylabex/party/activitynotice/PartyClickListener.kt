/*
 * Routes taps from many party screens through one View.OnClickListener. The constructor fixes an
 * integer actionId and two untyped slots, target and payload. onClick picks a branch by actionId,
 * casts both slots to the types that branch expects, then opens a profile, launches a screen,
 * toggles audio or playback, or edits a list. Each actionId must be paired with matching objects,
 * because every cast is unchecked and a mismatch throws ClassCastException only at click time.
 * Several branches read the PartyModel singleton's currentSession, which is null outside a room,
 * and any actionId not in 0 to 28 lands in the vote-option branch.
 */
package com.sylabex.party.activitynotice

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.valdator.app.ad.ui.AdWebLauncher
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.report.ConfirmDialogCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.VipIdInfo
import com.sylabex.ofo.network.PartyShareLauncher
import com.sylabex.party.AvatarLauncher
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.adapter.PartyMemberAdapter
import com.sylabex.party.bgshop.BackgroundPreviewDialog
import com.sylabex.party.bgshop.PartyBgShopAdapter
import com.sylabex.party.dailyreward.DailyRewardDialog
import com.sylabex.party.dailyreward.SignInfo
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dailytask.RedemptionDetailDialog
import com.sylabex.party.dialog.PartyDialogHelper
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.RedemptionStoreItemInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.GiftSendResultDialog
import com.sylabex.party.gift.PartyGiftLauncher
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.sylabex.party.info.PartyProfileFragment
import com.sylabex.party.info.PartyProfileFragment2
import com.sylabex.party.input.TextInputDialog
import com.sylabex.party.message.custom.ReturnGiftInfo
import com.sylabex.party.music.MusicController
import com.sylabex.party.music.PartyPlayListFragment
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.ranking.RankPeriod
import com.sylabex.party.ranking.RankType
import com.sylabex.party.ranking.RankingActivity
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.search.PartyHomeSearchRoomAdapter
import com.sylabex.party.template.board.TaskRunnable
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.MaxHeightScrollView
import com.sylabex.party.view.PartyChatLayout
import com.sylabex.party.view.PartyEntryLayout
import com.sylabex.party.view.PartyMiniAvatarView
import com.sylabex.party.view.WealthLevelIconView
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.VoteEditOptionInfo
import com.sylabex.third.voice.VoiceCallManager
import events.AppEventBus
import app.context.AppHelper
import routing.Router2
import routing.ViewFinder
import app.language.PartyListAdapter
import app.util.ToastAndJsonUtils
import app.ui.binding.PartyRoomBinding
import app.ui.binding.TwoTextBinding

/**
 * Which slot holds the screen object and which holds the data varies by branch: branches 9, 10,
 * 12, 13, 20, 21 and 24 put the data item or path in target and the adapter, view, fragment or
 * model in payload.
 */
class PartyClickListener(val actionId: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    /**
     * The view argument is never read, and branch 9 shadows it with a local. Every branch works
     * only from actionId, target and payload.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val adapter = target as ActivityNoticeDetailAdapter
                val item = payload as ActivityNoticeInfo
                // The fixed string activity_notice_list is passed along with the notice item as
                // the source label.
                AvatarLauncher.showActivityNotice(adapter.m(), item, "activity_notice_list")
            }
            1 -> {
                val adapter = target as PartyMemberAdapter
                val item = payload as PartyMember
                val context = adapter.context
                val user_info = item.user_info
                // Opens the tapped member's profile by virtual_uid. Branches 6, 7, 8, 11 and 14
                // make the same call and differ only in where the context and the id come from.
                PartyDialogHelper.showMemberProfileDefaultSource(context, user_info.virtual_uid, true)
            }
            2 -> {
                val adapter = target as PartyBgShopAdapter
                val item = payload as Gift
                val context = adapter.m()
                val backgroundFileId = item.fileid
                val backgroundType = item.background_type
                val dialog = BackgroundPreviewDialog()
                // The preview dialog is created empty and gets the file id and background type
                // only through this bundle, under the keys bgFileId and bgType.
                dialog.arguments = bundleOf(Pair("bgFileId", backgroundFileId), Pair("bgType", backgroundType))
                ViewFinder.show(context, dialog)
            }
            3 -> {
                val dialog = target as com.sylabex.party.dailyreward.DailyRewardDialog
                val item = payload as SignInfo
                // The sign-in logic lives in a static helper on the dialog; this branch only
                // forwards the dialog and the tapped SignInfo.
                com.sylabex.party.dailyreward.DailyRewardDialog.onSignClick(dialog, item)
            }
            4 -> {
                val activity = target as com.sylabex.party.dailytask.PartyDailyTaskListActivity
                val info = payload as RedemptionStoreItemInfo
                val detailDialog = RedemptionDetailDialog()
                // The item is assigned before show, so the dialog already has it when it is
                // displayed.
                detailDialog.redemptionItem = info
                ViewFinder.show(activity, detailDialog)
            }
            5 -> {
                val adapter = target as PartyListAdapter
                val item = payload as UserInfo
                // The tap is tracked before the confirmation dialog appears, so it is recorded
                // even if the user cancels. The confirmed action is left to the
                // ConfirmDialogCallback, which receives the adapter and the user.
                PartyListAdapter.trackRelieveClick("party_room", null)
                AppHelper.showCancelableDialog(adapter.m(), "", adapter.m().getString(2131887129), adapter.m().getString(2131886376), adapter.m().getString(2131886351), true, ConfirmDialogCallback(4, adapter, item))
            }
            6 -> {
                val adapter = target as PartyMultiTypeAdapter
                val member = payload as PartyMember
                val context = adapter.m()
                val user_info = member.user_info
                PartyDialogHelper.showMemberProfileDefaultSource(context, user_info.virtual_uid, true)
            }
            7 -> {
                val adapter = target as FamilyMultiTypeAdapter
                val member = payload as PartyMember
                val context = adapter.m()
                val user_info = member.user_info
                PartyDialogHelper.showMemberProfileDefaultSource(context, user_info.virtual_uid, true)
            }
            8 -> {
                val fragment = target as GiftSendResultDialog
                val item = payload as SendGiftResult
                val context = fragment.requireContext()
                // Unlike the other profile branches, the id is read directly from the result's
                // user_id and not from a nested user_info object.
                val user_info = item.user_id
                PartyDialogHelper.showMemberProfileDefaultSource(context, user_info, true)
            }
            9 -> {
                val item = target as ChatMessage
                val view = payload as PartyGiftMessageView
                val member = item.member
                // A gift message without a member is ignored. The profile opened is the view's
                // receiverInfo, not the message member, so receiverInfo must be set whenever
                // member is non-null or the !! throws.
                if (member != null) {
                    val context = view.context
                    val user_info = view.receiverInfo!!
                    PartyDialogHelper.showMemberProfileDefaultSource(context, user_info.virtual_uid, true)
                }
            }
            10 -> {
                val path = target as String
                val fragment = payload as PartyProfileFragment
                com.bumptech.glide.e_2.I(path)
                // Shows a toast built from a string in the fragment's resources. Branches 12 and
                // 13 repeat the same pair of calls, with branch 13 passing the VIP item's id
                // instead of a path.
                ToastUtils.showToast(fragment.getString(2131888662), 2131690913, 2)
            }
            11 -> {
                val fragment = target as PartyProfileFragment
                val room = payload as PartyRoom
                val context = fragment.requireContext()
                // Opens the profile of the room's host, not of the current user.
                val host = room.host
                PartyDialogHelper.showMemberProfileDefaultSource(context, host.virtual_uid, true)
            }
            12 -> {
                val path = target as String
                val fragment = payload as PartyProfileFragment2
                com.bumptech.glide.e_2.I(path)
                ToastUtils.showToast(fragment.getString(2131888662), 2131690913, 2)
            }
            13 -> {
                val item = target as VipIdInfo
                val fragment = payload as PartyProfileFragment2
                com.bumptech.glide.e_2.I(item.id)
                ToastUtils.showToast(fragment.getString(2131888662), 2131690913, 2)
            }
            14 -> {
                val fragment = target as PartyProfileFragment2
                val room = payload as PartyRoom
                val context = fragment.requireContext()
                val host = room.host
                PartyDialogHelper.showMemberProfileDefaultSource(context, host.virtual_uid, true)
            }
            15 -> {
                val binding = target as TwoTextBinding
                val item = payload as ReturnGiftInfo
                val analyticEvent = com.applovin.exoplayer2.e.i.A_2.g("party_room", "party_return_gift_reminder", "party")
                val currentSession = PartyModel.getInstance().currentSession
                val room = currentSession?.room
                // Falls back to an empty party id when there is no session or room, so the event
                // is still tracked.
                analyticEvent.setPartyId(room?.id.orEmpty())
                analyticEvent.track()
                // Opens the gift launcher with the reminder's sendInfo, using the binding root's
                // context.
                PartyGiftLauncher.show(binding.root.context, item.sendInfo)
            }
            16 -> {
                val adapter = target as PartyMultiTypeAdapter
                val item = payload as MusicInfo
                val session = PartyModel.getInstance().currentSession
                val player = session?.musicPlayer
                if (player != null && item != null) {
                    // A tap on a status-1 item pauses it (see below), so only taps that start or
                    // resume playback are logged.
                    if (item.status != 1) {
                        val analytic = Analytics.createEvent("click", "page_name", "party_play_music_list", "tab", "play_list")
                        analytic.putString("campaign", "party")
                        val currentSession2 = PartyModel.getInstance().currentSession
                        val room2 = currentSession2?.room
                        analytic.putString("party_id", room2?.id.orEmpty())
                        analytic.putString("page_element", "play_music")
                        analytic.putString("name", item.title)
                        analytic.track()
                    }
                    // An online track must be cached locally before it can play. When getLocalFile
                    // returns null, a preload is requested, the track is parked as
                    // pendingDownloadMusic, the list is redrawn, and the click returns without
                    // touching the player.
                    if (item.isOnlineMusic) {
                        val dataPreLoader = DataPreLoader.instance
                        if (dataPreLoader.getLocalFile(item.onlineFileId) == null) {
                            dataPreLoader.preload(item.onlineFileId, "")
                            // Requires the adapter's payload to be the PartyPlayListFragment. If
                            // its playbackState is null, the pending track is simply not recorded.
                            val fragment = adapter.payload as PartyPlayListFragment
                            val playbackState = fragment.playbackState
                            playbackState?.pendingDownloadMusic = item
                            adapter.notifyDataSetChanged()
                            return
                        }
                    }
                    // Status picks the action: 1 pauses, 2 resumes, and any other value, for
                    // example 0, starts the track with player.play.
                    val status = item.status
                    if (status != 1) {
                        if (status != 2) {
                            player.play(item)
                        }
                        else {
                            val currentMusic = player.currentMusic
                            // Mixing resumes only if the player's own current track is also at
                            // status 2. If the tapped item says 2 but the player disagrees, the
                            // resume call is skipped.
                            if (currentMusic != null && currentMusic.status == 2) {
                                MusicController.syncStatus(true)
                                player.rtcEngine.resumeAudioMixing()
                            }
                            val session2 = PartyModel.getInstance().currentSession
                            if (session2 != null) {
                                // After resuming, the local stream mute is set to the current
                                // user's isAdminMute flag on their mic. A user with no mic status
                                // keeps the existing local mute, and a null rtcEngine skips the
                                // call.
                                val myMicStatus = session2.findMicStatus(LoginModel.currentUser.user_id)
                                if (myMicStatus != null) {
                                    val mute = myMicStatus.isAdminMute
                                    val enging = session2.audioManager.rtcEngine
                                    enging?.muteLocalAudioStream(mute)
                                }
                            }
                        }
                    }
                    else if (player != null) {
                        val currentMusic2 = player.currentMusic
                        // Pauses only when the player's current track is at status 1, mirroring
                        // the resume check above.
                        if (currentMusic2 != null && currentMusic2.status == 1) {
                            MusicController.syncStatus(false)
                            player.rtcEngine.pauseAudioMixing()
                        }
                    }
                    // Redraws the list on every path except the early preload return, so status
                    // indicators follow the new state.
                    adapter.notifyDataSetChanged()
                }
            }
            17 -> {
                val activity = target as RankingActivity
                val type = payload as RankType
                activity.selectRankType(type)
            }
            18 -> {
                val activity = target as RankingActivity
                val period = payload as RankPeriod
                // The new period is stored before the header, highlight, request and tracking
                // calls run. The header gets the activity's existing rankType paired with the new
                // period.
                activity.rankPeriod = period
                activity.updateHeaderImage(activity.rankType, period)
                activity.updatePeriodHighlight()
                activity.requestRanking()
                activity.trackRankingTab()
            }
            19 -> {
                val activity = target as PartyHomeSearchActivity
                val content = payload as String
                // Puts the tapped text into the search box and fires the search button's own click
                // handler, so the manual search path runs unchanged.
                activity.binding.etSearch.setText(content)
                activity.binding.ivSearch.performClick()
                val editView = activity.binding.etSearch
                // Moves the cursor to the end of the inserted text so further typing appends to
                // it.
                editView.setSelection(activity.binding.etSearch.text.length)
            }
            20 -> {
                val item = target as PartyRoom
                val adapter = payload as PartyHomeSearchRoomAdapter
                // A room opens only when no voice call is in progress. Otherwise a toast is shown,
                // with its text taken from the application and shown in the adapter's context.
                if (VoiceCallManager.getInstance().isIdle()) {
                    Router2.build("/party/room").t("data", item).u("fromParam", "search").A(null)
                }
                else {
                    val context = adapter.m()
                    ToastAndJsonUtils.showToast(context, AppHelper.getApplication().getString(2131886553))
                }
            }
            21 -> {
                val item = target as UserInfo
                val adapter = payload as PartyMultiTypeAdapter
                val now_party = item.now_party
                // A null or empty now_party means the user is not in a room, and the tap does
                // nothing.
                if (!(now_party == null || now_party.length == 0)) {
                    if (VoiceCallManager.getInstance().isIdle()) {
                        // Routes by room id string, while branch 20 passes the whole PartyRoom
                        // object under data.
                        Router2.build("/party/room").u("id", now_party).A(null)
                    }
                    else {
                        val context = adapter.m()
                        ToastAndJsonUtils.showToast(context, AppHelper.getApplication().getString(2131886553))
                    }
                }
            }
            22 -> {
                val view = target as LevelIconView
                val item = payload as UserInfo
                // Opens the charisma level page for the user shown by the icon.
                PartyDialogHelper.openCharismaLevelPage(view.context, item.virtual_uid)
            }
            23 -> {
                val view = target as PartyChatLayout
                val session = payload as PartySession
                val context = view.context
                // Assumes the layout's context is a FragmentActivity; any other context makes this
                // cast throw.
                PartyShareLauncher.launch(context as androidx.fragment.app.FragmentActivity, false, true)
                val analytic = com.applovin.exoplayer2.e.i.A_2.g("party_room", "share_button", "invite_campaign")
                analytic.putString("party_id", session.room.id)
                analytic.track()
            }
            24 -> {
                val session = target as PartySession
                val roomModel = payload as PartyChatModel
                val analytic = com.sylabex.ofo.business.analyse.GAEvent("click")
                analytic.putString("page_name", "party_room")
                // The event name reflects the state before the toggle: a currently muted session
                // logs unmute.
                val elementName = if (session.audioManager.localMuted) "unmute" else "mute"
                Analytics.putPairs(analytic, "page_element", elementName, "campaign", "party")
                val audioManager = roomModel.room.audioManager
                // z is the requested state, the inverse of localMuted. The flag changes only when
                // the engine returns 0, so a null engine or a nonzero result leaves localMuted as
                // it was.
                val z = !audioManager.localMuted
                val engine = audioManager.rtcEngine
                if (engine?.muteAllRemoteAudioStreams(z) == 0) {
                    audioManager.localMuted = z
                    val currentSession = PartyModel.getInstance().currentSession
                    // Per-user mutes are reapplied only when unmuting, that is when z is false,
                    // and only inside an active session.
                    if (currentSession != null && !z) {
                        // Re-apply the individual mutes after unmuting everyone
                        for (item in currentSession.chatManager.micList) {
                            // Empty mic slots, with a null item or null userInfo, are skipped.
                            // Each re-mute the engine accepts with 0 also posts an event on the
                            // app bus.
                            if (item != null && item.userInfo != null && item.isRemoteMute) {
                                val enging2 = audioManager.rtcEngine
                                if (enging2?.muteRemoteAudioStream(item.uid, true) == 0) {
                                    item.isRemoteMute = true
                                    AppEventBus.getDefault().post(AdWebLauncher(29))
                                }
                            }
                        }
                    }
                }
                // Posts z whether or not the engine accepted the change, so observers see the
                // requested value.
                roomModel.errorLive.postValue(z)
            }
            25 -> {
                val view = target as PartyChatLayout
                val binding = payload as PartyRoomBinding
                val context = view.context
                val content = binding.inputEdit.text.toString()
                val dialog = TextInputDialog()
                val bundle = Bundle()
                bundle.putString("content", content)
                // The dialog starts with the current input text and a 200-character limit, both
                // passed through its arguments.
                bundle.putInt("max_len", 200)
                dialog.arguments = bundle
                ViewFinder.show(context, dialog)
            }
            26 -> {
                val view = target as PartyEntryLayout
                val room = payload as PartyRoom
                PartyModel.getInstance()
                // Opens the room with the source label homepage_party_card and a null final
                // argument.
                PartyModel.openPartyRoom(view.context, room, "homepage_party_card", null)
            }
            27 -> {
                val view = target as PartyMiniAvatarView
                val status = payload as MicStatus
                // The mini avatar opens a profile, with the source on_mic, only while a session is
                // active.
                if (PartyModel.getInstance().currentSession != null) {
                    PartyDialogHelper.showMemberProfile(view.context, status.userInfo.virtual_uid, "on_mic", true)
                }
            }
            28 -> {
                val view = target as WealthLevelIconView
                val info = payload as UserInfo
                // Passes both the current user's and the shown user's virtual_uid to the wealth
                // level page.
                PartyDialogHelper.openWealthLevelPage(view.context, LoginModel.currentUser.virtual_uid, info.virtual_uid)
            }
            else -> {
                val adapter = target as PartyMultiTypeAdapter
                val dialog = payload as PartyVoteByOptionDialog
                // Inserts a new VoteEditOptionInfo with status 1 at index size minus 1 of
                // adapter.j, ahead of its last entry.
                adapter.addData(adapter.j.size - 1, com.sylabex.party.vote.VoteEditOptionInfo(1))
                // Example: if j holds 3 entries, the insert gives 4. Since 4 > 3, entries 0 to 2
                // get status 1 and the last entry is left unchanged. With 2 entries before the
                // insert, j reaches 3 and nothing is updated.
                if (adapter.j.size > 3) {
                    val limit = adapter.j.size - 1
                    var i = 0
                    while (i < limit) {
                        (adapter.j.get(i) as com.sylabex.party.vote.VoteEditOptionInfo).status = 1
                        ++i
                    }
                }
                // When j grows past 8 entries, adapter.y is called with the last index, before the
                // full redraw and the delayed task posted on the dialog's scroll view.
                if (adapter.j.size > 8) adapter.y(adapter.j.size - 1)
                adapter.notifyDataSetChanged()
                (dialog.binding.scrollView as MaxHeightScrollView).postDelayed(TaskRunnable(dialog, 1), 200L)
            }
        }
    }
}

/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor's
 * kind picks a branch, and target is cast to whatever that branch expects. Branches finish an
 * activity, toggle remote audio for a room card, or open ranking and group-task screens. Others
 * validate and launch a poll, post a vote event, or move a call into a floating view. Beyond the
 * two constructor values, each branch reads or writes shared singletons, such as the current party
 * session and the room card's audio flag.
 */
package com.sylabex.party.ranking

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.LocalRankInfo
import com.sylabex.party.PartyModel
import com.sylabex.party.StringPair
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.PartyRoomCardView
import com.sylabex.party.roomreward.DistributeRoomRewardActivity
import com.sylabex.party.roomtheme.RoomThemeFeedbackDialog
import com.sylabex.party.vote.PartyVoteByOptionDialog
import com.sylabex.party.vote.PartyVoteEntryView
import com.sylabex.party.vote.PartyVoteResultDialog
import com.sylabex.third.floatingview.FloatingView
import com.sylabex.third.voice.MediaCallActivity
import app.eventbus.EventBus
import tracker.ActivityTracker
import io.rong.imkit.usermanage.friend.add.AddFriendListFragment
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment
import io.rong.imkit.usermanage.friend.my.profile.MyProfileFragment
import io.rong.imkit.usermanage.friend.search.FriendSearchFragment
import io.rong.imkit.usermanage.friend.select.FriendSelectFragment
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.create.GroupCreateFragment
import io.rong.imkit.usermanage.group.follows.GroupFollowsFragment
import io.rong.imkit.usermanage.group.groupsearch.GroupSearchFragment
import io.rong.imkit.usermanage.group.manage.GroupManagementFragment
import io.rong.imkit.usermanage.group.managerlist.GroupManagerListFragment
import io.rong.imkit.usermanage.group.memberlist.GroupMemberListFragment
import io.rong.imkit.usermanage.group.memberselect.GroupMemberSelectionFragment
import io.rong.imkit.usermanage.group.name.GroupNameFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imkit.usermanage.group.remark.GroupRemarkFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import java.util.Calendar

/**
 * target may be null only for kinds 4 and 5, which cast to nullable types. Every other kind casts
 * it to a non-null type and throws if it is null or of another type.
 */
class RankingClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind not matched below falls to the final else branch, including negative or larger
        // values.
        when (kind) {
            // Kinds 0, 2 and 8 only close their screen: finish for activities,
            // dismissAllowingStateLoss for the result dialog.
            0 -> (target as RankingRulesActivity).finish()
            1 -> {
                val cardView = target as PartyRoomCardView
                val event = androidx.work.n_2.f()
                event.page("home")
                // The flag is read before the toggle below. When it is currently set, the logged
                // type is "unmute", which matches the change about to be applied.
                event.type(if (PartyRoomCardHelper.isRtcEnabled) "unmute" else "mute")
                event.from("party")
                event.log()
                // The new state is applied before the flag flips, and the view refreshes last so
                // it reads the updated flag. (isRtcEnabled is the card's muted flag: the muted icon
                // shows and the speaking ripple stops while it is set.)
                PartyRoomCardHelper.muteRemoteAudio(!PartyRoomCardHelper.isRtcEnabled)
                PartyRoomCardHelper.isRtcEnabled = !PartyRoomCardHelper.isRtcEnabled
                cardView.updateMuteIcon()
            }
            2 -> (target as DistributeRoomRewardActivity).finish()
            // Submission is handed entirely to the dialog class's static submitFeedback.
            3 -> RoomThemeFeedbackDialog.submitFeedback((target as RoomThemeFeedbackDialog))
            4 -> {
                // Without a current party session this click does nothing.
                val model = PartyModel.getInstance().currentSession
                model?.let { session ->
                    val room = session.room
                    // A null target opens the ranking with "online_users" and 8. Otherwise a
                    // missing rank_type becomes "week" and a missing rank becomes 1.
                    val role = target as LocalRankInfo?
                    if (role == null) {
                        PartyRankingNavigator.openRanking(view.context, room.id, "online_users", 8)
                    } else {
                        PartyRankingNavigator.openRankingWithType(
                            view.context,
                            room.id,
                            role.rank_type ?: "week",
                            role.rank ?: 1,
                            "online_users"
                        )
                    }
                }
            }
            5 -> {
                val elem = target as String?
                val currentSession = PartyModel.getInstance().currentSession
                // Users with no current session take the member path along with non-hosts; only
                // the session host is given the owner role.
                if (currentSession == null || !currentSession.isSelfHost()) {
                    // A null group_medal_info or in_group counts as not being in a group.
                    if (LoginModel.currentUser.group_medal_info?.in_group == true) {
                        // partyId falls back to an empty string when no session exists, and a null
                        // target sends an empty source.
                        FlutterHelper.openDialogFragment(
                            ActivityTracker.getTopActivity(),
                            "/member-group-tasks",
                            mapOf("role" to "member", "partyId" to (PartyModel.getInstance().currentSession?.room?.id
                                ?: ""), "source" to (elem ?: ""))
                        )
                    } else {
                        com.google.gson.internal.b_2.j(
                            view.context,
                            elem ?: ""
                        )
                    }
                } else {
                    FlutterHelper.openDialogFragment(
                        ActivityTracker.getTopActivity(),
                        "/member-group-tasks",
                        mapOf("role" to "owner", "partyId" to (PartyModel.getInstance().currentSession?.room?.id
                            ?: ""), "source" to (elem ?: ""))
                    )
                }
            }
            6 -> {
                val dialog = target as PartyVoteByOptionDialog
                val question = (dialog.binding.questionInput as EditText).text
                // An empty or whitespace-only question returns before the options are checked, so
                // each click shows at most one toast.
                if (question.trim().isEmpty()) {
                    dialog.getString(2131887785).showToast()
                    return
                }
                val optionAdapter = dialog.partyVoteOptionAdapter
                // At least two valid options are needed; with fewer, a toast is shown and loading
                // never starts.
                if (optionAdapter.getValidOptions().size < 2) {
                    dialog.getString(2131887805).showToast()
                } else {
                    dialog.showLoading()
                    val model = dialog.viewModel
                    // partyInfo is asserted non-null, so a dialog without it throws on submit
                    // after loading has begun.
                    val session = dialog.partyInfo!!
                    val roomId = session.room.id
                    val questText = (dialog.binding.questionInput as EditText).text
                    // effectTime holds the trimmed question text and is passed as launchPoll's
                    // second argument.
                    val effectTime = questText.trim().toString()
                    val durationAdapter = dialog.durationAdapter
                    val position = durationAdapter?.selectedPosition
                    val date = dialog.startDate
                    // duration in seconds; a custom time uses its minutes and seconds
                    val duration = if (position != null && position == 0) {
                        180L
                    } else if (position != null && position == 1) {
                        300L
                    } else if (position != null && position == 2) {
                        600L
                    } else if (position == null || position != 3 || date == null) {
                        300L
                    } else {
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(date.getTime())
                        (calendar.get(13) + (calendar.get(12) * 60)).toLong()
                    }
                    // Options are read from the adapter again and reduced to their desc text. The
                    // last argument is the inverse of the option switch, so an unchecked switch
                    // sends true.
                    model.launchPoll(
                        roomId,
                        effectTime,
                        "poll_option",
                        dialog.partyVoteOptionAdapter.getValidOptions().map { s -> s.desc },
                        duration,
                        !(dialog.binding.optionSwitch as SwitchCompat).isChecked()
                    )
                }
            }
            7 -> {
                val voteInfo = (target as PartyVoteEntryView).voteInfo
                // poll_id is null when the view holds no vote info; the pair is posted with the
                // "room_toolbar" tag to any subscriber.
                EventBus.getDefault().post(StringPair(voteInfo?.poll_id, "room_toolbar"))
            }
            8 -> (target as PartyVoteResultDialog).dismissAllowingStateLoss()
            9 -> {
                val callActivity = target as MediaCallActivity
                // The call activity finishes first. Then the floating view is added under
                // "voice_call" and told to ignore MediaCallActivity under the same tag.
                callActivity.finish()
                val floatingView = FloatingView.getInstance()
                floatingView.add("voice_call")
                floatingView.ignoreActivity(MediaCallActivity::class.java, "voice_call")
            }
            // Kinds 10 to 28 and the else branch pass the target and the clicked view to a static
            // method on the target's fragment class. Kind 20 is the only one that casts target to
            // Dialog instead.
            10 -> AddFriendListFragment.o((target as AddFriendListFragment), view)
            11 -> ApplyFriendListFragment.o((target as ApplyFriendListFragment), view)
            12 -> UpdateNickNameFragment.o((target as UpdateNickNameFragment), view)
            13 -> MyProfileFragment.o((target as MyProfileFragment), view)
            14 -> FriendSearchFragment.q((target as FriendSearchFragment), view)
            15 -> FriendSelectFragment.s((target as FriendSelectFragment), view)
            16 -> AddGroupMembersFragment.u((target as AddGroupMembersFragment), view)
            17 -> GroupCreateFragment.o((target as GroupCreateFragment), view)
            18 -> GroupFollowsFragment.u((target as GroupFollowsFragment), view)
            19 -> GroupSearchFragment.r((target as GroupSearchFragment), view)
            20 -> GroupManagementFragment.v((target as Dialog), view)
            21 -> GroupManagerListFragment.u((target as GroupManagerListFragment), view)
            22 -> GroupMemberListFragment.q((target as GroupMemberListFragment), view)
            23 -> GroupMemberSelectionFragment.t((target as GroupMemberSelectionFragment), view)
            24 -> GroupNameFragment.q((target as GroupNameFragment), view)
            25 -> GroupNicknameFragment.o((target as GroupNicknameFragment), view)
            26 -> GroupNoticeFragment.o((target as GroupNoticeFragment), view)
            27 -> GroupProfileFragment.H((target as GroupProfileFragment), view)
            28 -> GroupRemarkFragment.q((target as GroupRemarkFragment), view)
            else -> RemoveGroupMembersFragment.o((target as RemoveGroupMembersFragment), view)
        }
    }
}

/*
 * Runs one of nine click actions on a party screen, chosen by the integer clickType fixed at
 * construction. target and argument are untyped, and each branch casts them to the pair of types
 * it expects, so a mismatched pair throws ClassCastException only when the view is clicked. The
 * branches call dialog view models, move a mic-settings pager, send friend invites, route into a
 * party room and record analytics events. Any clickType other than 0 to 8 falls into the
 * rejoin-invite branch.
 */
package com.sylabex.party.dialog

import android.view.View
import android.widget.LinearLayout
import androidx.work.n_2
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyInvitation
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.RejoinRoomInvite
import com.sylabex.party.viewmodels.PartyInviteModel
import app.language.PartyListAdapter
import router.AppRouter
import app.thread.TimeUtils

/**
 * Click listener that runs one of several actions, chosen by [clickType],
 * on the given [target] and [argument].
 */
class ClickActionListener(
    private val clickType: Int,
    val target: Any,
    private val argument: Any,
) : View.OnClickListener {
    /**
     * v may be null. Branch 1 returns early on null, but branch 6 dereferences it with !! and
     * would throw.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                PartyBackgroundBottomDialogItemClick.onItemClick(target as PartyBackgroundBottomDialog, argument as List<*>, v)
            }
            1 -> {
                val views = target as Array<LinearLayout>
                val dialog = argument as PartyMicSettingDialog
                // indexOf gives -1 when the clicked view is not one of the tabs, so such a click
                // does nothing. For example, with tabs [a, b, c], a click on b moves the pager to
                // page 1 with a smooth scroll.
                val index = views.indexOf(v ?: return)
                if (index >= 0) {
                    val viewPager = dialog.binding.viewPager
                    viewPager.setCurrentItem(index, true)
                }
            }
            2 -> {
                val dialog = target as HoldAPartyBottomDialog
                val info = argument as UserInfo
                // The loading state is shown before the request is sent, and nothing in this
                // listener hides it again.
                dialog.showLoading()
                dialog.viewModel.applyHoldParty(info.virtual_uid)
                A_2.g("hold_a_party", "apply", "apply").apply {
                    putParam("operate_virtual_id", info.virtual_uid)
                }.track()
            }
            3 -> {
                val adapter = target as PartyListAdapter
                val member = argument as PartyMember
                // An invite can be sent again only an hour after the last one
                if (member.invite_time + 3600 <= TimeUtils.currentTimeSeconds()) {
                    (adapter.item as PartyInviteModel).invite(member, true)
                    GAEvent("party_chat").apply {
                        putParam("action", "invite_friend")
                        putParam("other_user_id", member.user_info.real_uid)
                        putParam("other_virtual_uid", member.user_info.virtual_uid)
                        // This throws if no party session is active at the moment of the invite.
                        putParam("party_id", PartyModel.getInstance().currentSession!!.room.id)
                    }.track()
                }
            }
            // Uses the same one-hour cooldown as branch 3, but invites through the adapter's
            // inviteModel with false instead of true and logs a different action name.
            4 -> {
                val adapter = target as PartyInviteAdapter
                val member = argument as PartyMember
                if (member.invite_time + 3600 <= TimeUtils.currentTimeSeconds()) {
                    adapter.inviteModel.invite(member, false)
                    GAEvent("party_chat").apply {
                        putParam("action", "invite_real_identity_friend")
                        putParam("other_user_id", member.user_info.real_uid)
                        putParam("other_virtual_uid", member.user_info.virtual_uid)
                        putParam("party_id", PartyModel.getInstance().currentSession!!.room.id)
                    }.track()
                }
            }
            5 -> {
                val dialog = target as InviteFollowIntoMemberDialog
                val user = argument as PartyFollowUser
                dialog.viewModel.invite(user)
                A_2.C("party_followers", "invite_group_member", "party")
            }
            6 -> {
                val micStatus = target as MicStatus
                val dialog = argument as MemberProfileDialog
                // The dialog's session resolves the member's mic slot, and the helper receives it
                // together with the click's context.
                val micIndex = dialog.partySession.micIndexOf(micStatus.userId)
                PartyDialogHelper.handleMicMuteClick(micStatus, micIndex, v!!.context, null)
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
            7 -> {
                val dialog = target as PartyInvitationDialog
                val invitation = argument as PartyInvitation
                // The invitation dialog is closed before the room screen is started.
                dialog.dismiss()
                AppRouter.route("/party/room")
                    .putExtra("id", invitation.partyId)
                    .putExtra("rec_score", invitation.recScore.toString())
                    .putExtra("fromParam", "party_recommend_popup_v2")
                    .start(null)
            }
            8 -> {
                val dialog = target as PartyTreasureBoxOpenDialog
                val session = argument as PartySession
                // The level and cycle come from the dialog itself, and the room id comes from the
                // passed session.
                dialog.showLoading()
                val model = dialog.viewModel
                val roomId = session.room.id
                model.openTreasureBox(dialog.level, dialog.cycle, roomId)
            }
            else -> {
                // This branch handles every clickType not matched above, not only the rejoin case.
                val dialog = target as RejoinRoomInviteDialog
                val invite = argument as RejoinRoomInvite
                dialog.dismiss()
                AppRouter.route("/party/room")
                    .putExtra("id", invite.id)
                    .putExtra("fromParam", "accident_leave_recall_popup")
                    .start(null)
                n_2.f().apply {
                    // The event's page name is taken from the dialog's source.
                    setPageName(dialog.source)
                    setPageElement("party_killapp_popup_enter")
                    setCampaign("party")
                }.track()
            }
        }
    }
}

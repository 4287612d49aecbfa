/*
 * Handles clicks on the party profile screen, taking one branch for the action code given at
 * construction. Branches read the shared partySession for room data and roles. They then send a
 * chat message, open dialogs or routes, log events, or save edited fields through the fragment's
 * view models. Some branches also act on a parent PartyInfoBottomSheetDialog, dismissing it or
 * turning its pager.
 */
package com.sylabex.party.info

import com.sylabex.party.VoiceEngineHolder

import analytics.EventLogHelper
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import androidx.work.n_2
import app.AppRouter
import dialogs.DialogUtils
import com.applovin.exoplayer2.e.i.A_2
import com.didi.drouter.router.h_2
import com.google.gson.internal.b_2
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.party.dialog.AnnouncementEditDialog
import com.sylabex.party.dialog.FollowMemberDialog
import com.sylabex.party.dialog.PartyRoomLevelDetailDialog
import com.sylabex.party.dialog.member.PartyAdminMemberDialog
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import dialogs.ConfirmDialogHolder
import io.agora.rtm.RtmMessage
import app.util.ToastAndJsonUtils

class PartyProfileClickListener(private val fragment: PartyProfileFragment,private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Builds an RTM message of type party_chat_rule and sends it with the room
                // serialized to JSON under "room". The sheet is then dismissed, but only when the
                // parent is the info bottom sheet.
                val message: RtmMessage = VoiceEngineHolder.getInstance().getRtmClient().createMessage("party_chat_rule")
                val json = hashMapOf<String,Any?>()
                json["room"] = JsonUtils.toJson(fragment.partySession.room)
                fragment.partySession.chatManager.sendChatMessage(message, json,true)

                (fragment.parentFragment as? PartyInfoBottomSheetDialog)?.dismissAllowingStateLoss()
            }
            // Confirmation from string resources, with an empty third text, false, and n_2(4) as
            // the last argument.
            1 -> ConfirmDialogHolder.showConfirmDialog(
                fragment.requireContext(),
                fragment.getString(2131888677),
                fragment.getString(2131888884),
                "",
                fragment.getString(2131887301),
                false,
                n_2(4)
            )
            2 -> {
                val context = fragment.requireContext()
                val dialog = AnnouncementEditDialog()
                // status carries the manager role, 1 for managers and 0 otherwise.
                dialog.arguments = bundleOf("status" to if (fragment.partySession.isManager) 1 else 0)
                DialogUtils.showDialog(context, dialog)
            }
            3 -> PartyRankingNavigator.open(
                fragment.requireContext(),
                fragment.partySession.room.id,
                null,
                12
            )
            4 -> {
                // Only managers save. The trimmed name must be non-empty, so "  " trims to empty
                // and only shows a toast.
                if (fragment.isManager()) {
                    if (TextUtils.isEmpty((fragment.binding.searchText as EditText).text.toString().trim())) {
                        ToastAndJsonUtils.showToast(fragment.context, "name can not be empty")
                    }else {
                        if(fragment.partySession.isSelfHost){
                            // The fee is sent only by the host, and only when the text differs
                            // from the stored fee as a string. For example, text "10" with a
                            // stored 10 sends nothing.
                            if((fragment.binding.editText as EditText).text.toString() != fragment.partySession.room.membership_fee.toString()){
                                val memberGroupModel: PartyMemberGroupViewModel = fragment.memberGroupModelDelegate.value
                                memberGroupModel.setMemberShipFee(fragment.partySession.room.id, (fragment.binding.editText as EditText).text.toString())
                            }
                        }
                        (fragment.activity as? BaseActivity)?.showLoading()
                        fragment.editModel.updatePartyStatic(
                            fragment.partySession.room.id,
                            (fragment.binding.searchText as EditText).text.toString().trim(),
                            fragment.partySession.room.party_rule,
                            fragment.partySession.room.customLabel
                        )
                    }
                }
            }
            5 -> {
                // Group members confirm through ChatActionCallback code 12. Others go to b_2.j
                // with the party_info source.
                if (fragment.partySession.room.in_group) {
                    fragment.context?.let {context ->
                        ConfirmDialogHolder.showConfirmDialog(
                            context,
                            fragment.getString(2131887603),
                            fragment.getString(2131887602),
                            fragment.getString(2131886376),
                            fragment.getString(2131887601),
                            false,
                            ChatActionCallback(fragment, 12)
                        )
                    }
                } else {
                    // v!! throws if onClick is called without a view.
                    b_2.j(v!!.context, "party_info")
                }
            }
            6 -> DialogUtils.showDialog(fragment.requireContext(), PartyAdminMemberDialog())
            // Switches the parent sheet's pager to page 1 without animation. Under any other
            // parent nothing happens.
            7 -> {
                (fragment.parentFragment as? PartyInfoBottomSheetDialog)?.run {
                    (binding.extraView as ViewPager2).setCurrentItem(1,false)
                }

            }
            8 -> {
                // Opens the configured bonus URL through the /browser route, then calls A_2.C with
                // the party_info labels.
                val roomOwnerBonusUrl: String = AppConfigManager.appConfig.room_owner_bonus_url
                (AppRouter.build("/browser").u("url", roomOwnerBonusUrl) as h_2).A(fragment.context)
                A_2.C("party_info", "bonus_for_room_owner", "party")
            }
            // Codes 9 and 10 open the same level detail dialog.
            9 -> {
                DialogUtils.showDialog(fragment.context, PartyRoomLevelDetailDialog())
            }
            10 -> {
                DialogUtils.showDialog(fragment.context, PartyRoomLevelDetailDialog())
            }
            // Focuses the fee field and asks for the soft keyboard. SHOW_IMPLICIT makes this an
            // implicit request, which the system may decline.
            11 -> {
                (fragment.binding.editText as EditText).requestFocus()
                val imm =
                    (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                imm.showSoftInput(
                    fragment.binding.editText as EditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            // Same admin dialog as code 6.
            12 -> {
                DialogUtils.showDialog(fragment.requireContext(), PartyAdminMemberDialog())
            }
            // Opens the followers dialog and logs a click with page, element and campaign params.
            // Any code above 13 does the same.
            13 -> {
                DialogUtils.showDialog(fragment.context, FollowMemberDialog())
                val event = GAEvent("click")
                event.addParam("page_name", "party_room")
                EventLogHelper.putParamsAndLog(event, "page_element", "party_followers", "campaign", "party")
            }
            else -> {
                DialogUtils.showDialog(fragment.context, FollowMemberDialog())
                val event = GAEvent("click")
                event.addParam("page_name", "party_room")
                EventLogHelper.putParamsAndLog(event, "page_element", "party_followers", "campaign", "party")
            }
        }
    }
}

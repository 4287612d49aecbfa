/*
 * Handles clicks from many dialogs through one listener, where the type code picks the branch and
 * the class the target is cast to, so the code and the target given to the constructor must match
 * or the cast throws. Types 3, 4, 5 and 9 dismiss their dialog with state loss allowed, while 7
 * and any code above 9 dismiss it plainly. The other codes save a country, open a gift, update a
 * label, open the background shop or free a mic seat.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.party.PartyModel
import com.sylabex.party.UserFollowTask
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.viewmodels.PartyEditModel
import navigation.AppRouter
import dialogs.DialogUtils as DialogLauncher

class DialogClickListener(val target: Any, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> EditCountryDialog.onSaveClick(target as EditCountryDialog, view)
      1 -> {
        val item = target as ReceivedGiftItem
        val giftInfo = item.gift_info
        // A gift item without gift info does nothing; colourful gifts take a separate path from
        // the detail dialog.
        if (giftInfo != null) {
          if (giftInfo.is_colorful_gift) {
            com.google.gson.internal.b_2.i(view.context, giftInfo, false)
          } else {
            DialogLauncher.show(view.context, GiftDetailDialog.newInstance(giftInfo))
          }
        }
      }
      2 -> {
        val dialog = target as EditLabelDialog
        val binding = dialog.binding!!
        val label = binding.etLabel.text.toString().trim()
        // The text is trimmed first, so a blank or whitespace-only label is ignored; a non-empty
        // one is sent with the room's current id, name and rule.
        if (label.length != 0) {
          dialog.showLoading()
          val viewModel = dialog.viewModel
          val id = dialog.partySession!!.room.id
          val name = dialog.partySession!!.room.name
          val partyRule = dialog.partySession!!.room.party_rule
          PartyEditModel.updatePartyStatic(viewModel, id, name, partyRule, label)
        }
      }
      3 -> (target as GiftVariantsDialog).dismissAllowingStateLoss()
      4 -> (target as GiftDetailDialog).dismissAllowingStateLoss()
      5 -> (target as MemberGroupLevelUpDialog).dismissAllowingStateLoss()
      6 -> {
        val dialog = target as PartyBackgroundBottomDialog
        // Opens the background shop with no context, then closes this sheet.
        AppRouter.build("/party/bgShop").start(null)
        dialog.dismissAllowingStateLoss()
      }
      7 -> (target as PartyInvitationDialog).dismiss()
      8 -> {
        val dialog = target as PartySwitchMicDialog
        if (dialog.userInfo != null) {
          val session = PartyModel.getInstance().currentSession
          if (session != null) {
            val userInfo = dialog.userInfo!!
            // A negative index means the user holds no seat, so no force-off is sent, but the
            // dialog still closes; with no user or no session the dialog stays open.
            val micIndex = session.findMicIndex(userInfo.virtual_uid)
            if (micIndex >= 0) {
              session.micController.forceMicOffByVirtualUid(micIndex, true, UserFollowTask(userInfo, false))
            }
            dialog.dismiss()
          }
        }
      }
      9 -> (target as PartyTitleRecordWallDialog).dismissAllowingStateLoss()
      else -> (target as RejoinRoomInviteDialog).dismiss()
    }
  }
}

/*
 * Handles list item taps for four bottom sheets chosen by the type code; the target must be the
 * sheet class for that code. Each branch reads the tapped entry from the adapter's item list j by
 * position. Three branches record a new selection and refresh the list, while the medal branch
 * only hands the tapped medal on with the hosting activity.
 */
package com.sylabex.party.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.entity.Medal
import com.sylabex.party.PartyModel
import com.sylabex.party.R
import com.sylabex.party.RoomModeSelectedEvent
import com.sylabex.party.entity.VCountryInfo
import app.eventbus.EventBus
import listener.ItemClickListener

class ListItemClickListener(val target: BaseBottomSheetDialog, val type: Int) : ItemClickListener {

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (type) {
      0 -> {
        val dialog = target as EditCountryDialog
        // The bounds check keeps a stale position from indexing past the list.
        if (position >= 0 && position < adapter.j.size) {
          val country = (adapter.j[position] as VCountryInfo).v_country
          dialog.country = country
          // The title is enabled only when the pick differs from the starting country, so picking
          // the default again disables it; notifyDataSetChanged then redraws every row after the
          // change.
          dialog.binding.title.isEnabled = country != dialog.defaultCountry
          dialog.countryEmoji = (adapter.j[position] as VCountryInfo).v_country_emoji
          adapter.notifyDataSetChanged()
        }
      }
      1 -> {
        val dialog = target as MemberProfileDialog
        // The position is checked against the worn medal adapter, not the adapter passed in.
        if (position >= 0 && position < dialog.wearedAdapter.j.size) {
          val medalItem = dialog.wearedAdapter.j[position] as Medal
          val activity = dialog.requireActivity()
          com.google.gson.internal.b_2.m(activity, medalItem)
        }
      }
      2 -> {
        val dialog = target as PartyBackgroundBottomDialog
        val backgroundAdapter = dialog.backgroundAdapter
        // Tapping the background that is already selected does nothing; a null adapter passes this
        // test, but the next null check then skips the work.
        if (backgroundAdapter == null || position != backgroundAdapter.selectedPosition) {
          val currentAdapter = dialog.backgroundAdapter
          if (currentAdapter != null) {
            currentAdapter.setCurrent(position).updateCurrentItem()
            PartyModel.getInstance().eventCallback?.dispatchMessage(currentAdapter.j[position], "try_background")  // the room background board previews it
          }
        }
      }
      else -> {
        val dialog = target as PartyRoomModeBottomDialogV2
        // Reacts only when the tapped mode differs from the selected one: with mode 2 selected,
        // tapping mode 2 does nothing, while tapping mode 3 sets selectedMode to 3, sets the title
        // to the confirm text and posts 3 on the event bus.
        val roomModeInfo = dialog.roomModeAdapter.j[position] as RoomModeInfo
        if (dialog.roomModeAdapter.selectedMode != roomModeInfo.roomMode) {
          val roomModeAdapter = dialog.roomModeAdapter
          roomModeAdapter.selectedMode = roomModeInfo.roomMode
          roomModeAdapter.notifyDataSetChanged()
          dialog.binding.titleText.text = dialog.getString(R.string.confirm)
          EventBus.getDefault().post(RoomModeSelectedEvent(roomModeInfo.roomMode))
        }
      }
    }
  }
}

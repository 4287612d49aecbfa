/*
 * Handles clicks for several party screens through one listener, where type picks the action and
 * fixes how firstParam and secondParam are cast. The branches send a BreakProposeRequest, toggle
 * the activity banner size, open StartPartyDialog from two list fragments, open a room from the
 * Mine tab, pick an avatar on the user's own profile, and show a LoverPopupWindow. Types 2, 3 and
 * 4 first require VoiceCallManager to be idle.
 */
package com.sylabex.party

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.context.AppHelper
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.dialog.StartPartyDialog
import com.sylabex.party.entity.PartyRoom
import com.sylabex.third.voice.VoiceCallManager
import common.addParams
import kotlin.jvm.internal.s_2
import kotlinx.coroutines.GlobalScope
import router.AppRouter
import router.Router2
import ui.showToast

/**
 * A param of the wrong type for its branch throws ClassCastException on click.
 */
class PartyClickListener3(private val type: Int, private val firstParam: Any, private val secondParam: Any) : View.OnClickListener {
  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val lover_uid = firstParam as String
        val dialog = secondParam as DialogPartyBreakUpConfirmDialog
        // The request runs on GlobalScope, and both handlers receive the confirm dialog.
        RequestHelper.request(GlobalScope, BreakProposeRequest(lover_uid), BreakProposeSuccessHandler(dialog), BreakProposeErrorToast(dialog))
      }

      1 -> {
        val thiz = firstParam as PartyChatActivity
        val adapter = secondParam as PartyBannerAdapter

        // The new selected state drives everything below: unselected means the 70 banner and the
        // zoom_in and large_quick_entry elements, selected means the 50 banner and the zoom_out
        // and small_quick_entry elements.
        view.isSelected = !view.isSelected
        n_2.f().apply {
          setPageElement(if (!view.isSelected) "quick_entry_zoom_in" else "quick_entry_zoom_out")
          setPageName("party_room")
          setCampaign("party")
          track()
        }
        n_2.r().apply {
          setPageName("party_room")
          setPageElement(if (!view.isSelected) "large_quick_entry" else "small_quick_entry")
          setCampaign("party")
          track()
        }

        thiz.binding.activityBanner.layoutParams = (thiz.binding.activityBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
          width = if (!view.isSelected) s_2.h(70f) else s_2.h(50f)
          height = if (!view.isSelected) s_2.h(70f) else s_2.h(50f)
        }

        // The state is passed with bannerSelectedKey to d_2.L, and notifyDataSetChanged then
        // rebinds every banner item.
        d_2.L(thiz.bannerSelectedKey, view.isSelected)
        adapter.notifyDataSetChanged()
      }

      2 -> {
        val thiz = firstParam as PartyHomeListFragment
        val sc: TextView = secondParam as TextView

        // While a voice call is not idle, a toast is shown and neither the dialog nor the event
        // follows.
        if (!VoiceCallManager.getInstance().isIdle()) {
          sc.context.showToast(AppHelper.getApp().getString(R.string.str_party_dialog_discard_party_text))
          return
        }
        AppRouter.show(thiz.requireContext(), StartPartyDialog())

        GAEvent("click").apply {
          putString("page_name", "party_list")
          addParams("page_element", "create_party", "campaign", "party")
        }
      }

      // Same as type 2, but for PartyHomeListSubFragment.
      3 -> {
        val thiz = firstParam as PartyHomeListSubFragment
        val sc: TextView = secondParam as TextView

        if(!VoiceCallManager.getInstance().isIdle()) {
          sc.context.showToast(AppHelper.getApp().getString(R.string.str_party_dialog_discard_party_text))

          return
        }

        AppRouter.show(thiz.requireContext(), StartPartyDialog())

        GAEvent("click").apply {
          putString("page_name", "party_list")
          addParams("page_element", "create_party", "campaign", "party")
        }
      }

      4 -> {
        val room = firstParam as PartyRoom
        val thiz = secondParam as PartyHomeMineTabFragment

        if(!VoiceCallManager.getInstance().isIdle()) {
          thiz.context.showToast(AppHelper.getApp().getString(R.string.str_party_dialog_discard_party_text))

          return
        }

        n_2.f().apply {
          setPageName("party_list")
          setPageElement("party_card")
          setCampaign("party")
          putString("tab", "Mine")
          putString("party_id", room.id)
          track()
        }

        // Builds a request to /party/room carrying the room, 10 under "from", the Mine tab and the
        // room's rec_source.
        Router2.newRequest("/party/room")
          .t("data", room)
          .s(10, "from")
          .u("tab", "Mine")
          .u("rec_source", room.rec_source)
          .A(null)
      }

      5 -> {
        val editable = firstParam as UserInfo
        val thiz = secondParam as PartyProfileEditActivity

        // Only reacts when LoginModel.isMe accepts the shown user's virtual_uid.
        if (!LoginModel.isMe(editable.virtual_uid)) return

        thiz.pickAvatar()
      }

      else -> {
        val thiz = firstParam as PartyUserDetailRelationshipFragment
        val userInfo = secondParam as UserInfo

        // Throws NullPointerException if lover_info or its married_user_info is null; the popup is
        // anchored to userDetailCpActionIv.
        LoverPopupWindow(
          thiz.requireActivity(),
          userInfo.lover_info!!.married_user_info!!.virtual_uid,
          userInfo.lover_info!!.married_user_info!!.avatar
        )
          .showAt(
            thiz.binding.userDetailCpActionIv, 2, 4, 0,
            s_2.h(3f), true
          )
      }
    }
  }
}

package com.sylabex.party.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.ofo.business.home.report.ConfirmDialogCallback
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.OnMicUnfollowedUser
import com.sylabex.party.entity.MenuSetting
import events.MenuClickEvent
import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.internal.b_2
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.R
import com.sylabex.party.PartyModel

/**
 * Item taps of the party dialogs' lists; kind picks the dialog. 2: the follow-on-mic-users grid
 * (a tap toggles that user's selection). 3: the room menu (Lucky Bag loads its config and opens
 * the send dialog, OpenSendLuckyBagAction; Music opens the music sheet, ConfirmDialogCallback 3;
 * Auto-lock Mic closes the menu and switches it off at once, or on after its confirm, which
 * MultiCallbackAdapter 2 hears, unless that confirm was ticked away; any other item closes the
 * menu and posts a MenuClickEvent for it).
 */
class PartyItemClickListener(
    private val adapter: BaseQuickAdapter<*, *>,
    private val dialog: Any,
    private val kind: Int
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(clicked: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position < 0 || position >= adapter.data.size) return
        when (kind) {
            2 -> {
                val user = adapter.data[position] as OnMicUnfollowedUser
                user.selected = !user.selected
                adapter.notifyItemChanged(position)
            }
            else -> {
                val menuAdapter = adapter as MenuItemAdapter
                val menuDialog = dialog as PartyMenuDialog
                val item = menuAdapter.data[position]
                if (item.name == "Lucky Bag") {
                    RequestHelper.request(
                        menuDialog.lifecycleScope,
                        { fetchLuckyBagConfig() },
                        OpenSendLuckyBagAction(menuAdapter, menuDialog, position),
                        null
                    )
                } else if (item.name == "Music") {
                    ConfirmDialogCallback(3, menuAdapter, menuDialog).onConfirm()
                } else if (item.name == "Auto-lock Mic") {
                    val context = menuDialog.requireContext()
                    menuDialog.dismiss()
                    val room = PartyModel.getInstance().currentSession?.room ?: return
                    if (room.ext_info.auto_lock_mic || d_2.l("sp_key_no_show_party_auto_lock_mic_check", false)) {
                        PartyModel.getInstance().eventCallback?.dispatchMessage(!room.ext_info.auto_lock_mic, "switch_auto_lock_mic")
                    } else {
                        b_2.k(context, context.getString(R.string.party_admin_auto_lock_mic), null,
                            context.getString(R.string.no_show_dialog_again), context.getString(R.string.cancel),
                            context.getString(R.string.dialog_btn_confirm), MultiCallbackAdapter(menuAdapter, 2), false, false)
                    }
                } else {
                    menuDialog.dismiss()
                    EventBus.getDefault().post(MenuClickEvent(item as MenuSetting.Data))
                }
            }
        }
    }
}

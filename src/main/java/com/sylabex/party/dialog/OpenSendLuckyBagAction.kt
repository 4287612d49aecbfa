/*
 * Serves as the callback that receives a fetched LuckyBagConfig and acts on it from a menu item.
 * It opens SendLuckyBagDialog with the config stored in its arguments under key "k", then
 * dismisses the menu dialog. Finally it posts a MenuClickEvent for the clicked item.
 */
package com.sylabex.party.dialog

import androidx.core.os.bundleOf
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.party.entity.MenuSetting
import com.sylabex.party.lucky.LuckyBagConfig
import com.sylabex.party.lucky.SendLuckyBagDialog
import events.MenuClickEvent
import org.greenrobot.eventbus.EventBus
import ui.UiUtils

class OpenSendLuckyBagAction(
    private val adapter: MenuItemAdapter,
    private val menuDialog: PartyMenuDialog,
    private val position: Int
) : Function1<LuckyBagConfig, Unit> {
    override fun invoke(config: LuckyBagConfig) {
        // The context is read from the adapter before the menu dialog is dismissed, so the new
        // dialog is shown from that context.
        val context = adapter.context
        val dialog = SendLuckyBagDialog()
        dialog.arguments = bundleOf("k" to config)
        UiUtils.showDialog(context, dialog)
        menuDialog.dismiss()
        d_2.H("show_lucky_bag_new_tag_v2", false)
        // The item at position must be a MenuSetting.Data, or the cast throws ClassCastException.
        EventBus.getDefault().post(MenuClickEvent(adapter.data[position] as MenuSetting.Data))
    }

}

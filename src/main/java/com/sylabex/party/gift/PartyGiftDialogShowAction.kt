/*
 * Each invoke builds a new dialog instance, so one action can show the dialog again with the same
 * captured values and a newer config.
 */
package com.sylabex.party.gift

import android.content.Context
import android.os.Bundle
import com.sylabex.bill.GiftDialogConfig
import com.sylabex.ofo.business.login.entity.UserInfo
import ext.showDialog

/** Puts the captured values and the loaded config into the arguments of a new [PartyGiftDialog] and shows it. */
internal class PartyGiftDialogShowAction(
    val context: Context,
    private val target: UserInfo?,
    private val showType: Int,
    private val source: String?,
    private val tabIndex: Int,
    private val bagTab: Boolean,
    private val targetGiftId: String?,
    private val targetId: String?,
    private val showPage: String?
) : (GiftDialogConfig) -> Unit {

    override fun invoke(dialogConfig: GiftDialogConfig) {
            val bundle = Bundle()
            // A null target leaves the "target" key absent, while null strings below are still
            // stored under their keys.
            if (target != null) {
                bundle.putSerializable("target", target)
            }
            bundle.putInt("showType", this.showType)
            bundle.putString("source", this.source)
            bundle.putInt("tabIndex", this.tabIndex)
            bundle.putBoolean("bagTab", this.bagTab)
            bundle.putString("giftId", this.targetGiftId)
            bundle.putString("showPage", this.showPage)
            bundle.putString("targetId", this.targetId)

            // putSerializable accepts the config only because GiftDialogConfig is Serializable,
            // and the target UserInfo is stored the same way.
            bundle.putSerializable("config", dialogConfig)
            // Setting the arguments before showing lets the dialog read them once attached, and
            // the Bundle is restored if the fragment is recreated.
            val fragment = PartyGiftDialog().apply {
                arguments = bundle
            }
            context.showDialog(fragment)
    }
}

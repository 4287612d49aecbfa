/*
 * A function object that shows a CpUpgradeCongratsDialog over the captured activity, with the
 * captured model as its argument. It ignores the handler passed to invoke.
 */
package com.sylabex.party.message.handler

import android.util.Log
import androidx.core.os.bundleOf
import com.sylabex.compat.BaseActivity
import com.sylabex.party.couple.CpUpgradeCongratsDialog
import com.sylabex.party.couple.PartyCpUpgradeModel
import dialogs.DialogUtils

internal class CheckAndShowCongratsLambda(
    private val activity: BaseActivity,
    private val model: PartyCpUpgradeModel
) : (PartyCpUpgradeHandler) -> Unit {
    override fun invoke(handler: PartyCpUpgradeHandler) {
        Log.d("PartyCpUpgradeHandler", "CpUpgradeCongratsDialog.show")
        val dialog = CpUpgradeCongratsDialog()
        // bundleOf only accepts Bundle-storable types, so the model type must be one.
        dialog.arguments = bundleOf(Pair("key_party_lover_letter_model", this.model))
        DialogUtils.showDialog(this.activity, dialog)
    }
}

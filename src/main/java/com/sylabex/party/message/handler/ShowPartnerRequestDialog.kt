/*
 * Packages the show-dialog action as a one-argument function object that keeps the activity, model
 * and source. It can be passed anywhere a (PartnerRequestHandler) -> Unit is expected.
 */
package com.sylabex.party.message.handler

import android.util.Log
import androidx.core.os.bundleOf
import com.sylabex.compat.BaseActivity
import com.sylabex.party.couple.PartnerRequestModel
import com.sylabex.party.partner.PartnerRequestDialog
import kotlin.jvm.internal.Lambda
import ui.showDialog

internal class ShowPartnerRequestDialog(
    private val activity: BaseActivity,
    private val model: PartnerRequestModel,
    private val source: String
) : Lambda<Unit>(1),
    Function1<PartnerRequestHandler, Unit> {
    override fun invoke(it: PartnerRequestHandler) {
        Log.d("PartnerRequestHandler", "PartnerRequestDialog.show")
        val dialog = PartnerRequestDialog()
        // bundleOf throws IllegalArgumentException if the model's type cannot be stored in a
        // Bundle.
        dialog.arguments = bundleOf("k" to model, "k-source" to source)
        // Each invoke builds a new dialog instance, so repeated calls show separate dialogs.
        showDialog(activity, dialog)
    }

}

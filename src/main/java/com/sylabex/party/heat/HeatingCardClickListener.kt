/*
 * Handles clicks in a heating-card bottom sheet according to the type fixed at construction.
 * PACKAGE passes the package sheet and view to OnBuyClickListener. Any other value opens a new
 * package sheet and dismisses the my-card sheet.
 */
package com.sylabex.party.heat

import android.view.View
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import router.AppRouter

class HeatingCardClickListener(
    private val target: BaseBottomSheetDialog,
    private val type: Int
) : View.OnClickListener {

    companion object {
        const val PACKAGE = 0
    }

    override fun onClick(v: View?) {
        when (type) {
            PACKAGE -> {
                // This cast throws if target is not the package sheet, so type must match the
                // dialog that is passed in.
                val dialog = target as PartyHeatingCardPackageBottomDialog
                OnBuyClickListener.onBuyClick(dialog, v)
            }
            else -> {
                val dialog = target as PartyMyHeatingCardBottomDialog
                AppRouter.showDialog(
                    v!!.context,
                    PartyHeatingCardPackageBottomDialog()
                )
                dialog.dismissAllowingStateLoss()
            }
        }
    }

}

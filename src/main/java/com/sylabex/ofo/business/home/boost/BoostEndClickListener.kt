/*
 * Handles the two BoostEndDialog buttons. Action 0 offers another boost when boosting is enabled
 * or boosts remain; otherwise it acts as OK and dismisses. Any other action logs "maber_later" and
 * dismisses.
 */
package com.sylabex.ofo.business.home.boost

import com.sylabex.party.ranking.ToastUtils

class BoostEndClickListener(private val dialog: BoostEndDialog, private val action: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when(action) {
            0 -> {
                if (BoostHelper.isBoostEnabled() || BoostHelper.remainingBoostTimes() > 0) {
                    BoostEndDialog.trackClick("boost_again")
                    // While a boost runs, only a toast shows and the dialog stays open. If
                    // boosting is enabled but no boosts remain, startBoostNow opens the buy dialog
                    // instead.
                    if (BoostHelper.isBoostActive()) {
                        ToastUtils.showToast("You are using boost now!", 0, 3)
                    } else {
                        dialog.activity?.let {
                            BoostNowHelper.startBoostNow(it, "boost_again", true)
                        }
                    }
                } else {
                    BoostEndDialog.trackClick("ok")
                    dialog.dismissAllowingStateLoss()
                }
            }
            else -> {
                BoostEndDialog.trackClick("maber_later")
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

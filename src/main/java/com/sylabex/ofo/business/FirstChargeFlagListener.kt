/*
 * When a true flag arrives and MainActivity's own check also allows it, opens the first charge
 * dialog; a false flag does nothing.
 */
package com.sylabex.ofo.business

internal class FirstChargeFlagListener(
    private val mainActivity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show && MainActivity.shouldShowFirstChargeDialog()) {
            MainActivity.showFirstChargeDialog(mainActivity)
        }
    }
}

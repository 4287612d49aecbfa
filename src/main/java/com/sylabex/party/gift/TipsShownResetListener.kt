package com.sylabex.party.gift

import android.view.View

/**
 * Callback that ignores the view it receives and sets the controller's tipsShown to false.
 */
class TipsShownResetListener(private val controller: SendGiftTipsController) : (View?) -> Unit {
    override fun invoke(view: View?) {
        controller.tipsShown = false
    }
}

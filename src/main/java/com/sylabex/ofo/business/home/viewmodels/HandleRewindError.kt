package com.sylabex.ofo.business.home.viewmodels

import com.sylabex.config.ConfigValues
import com.sylabex.ofo.network.LitNetError
import tracker.ActivityTracker
import ofo.diamond.NavigationSource
import ui.DialogHelper

internal fun handleRewindError(it: LitNetError) {
    when {
        // Only error -707 opens a dialog, and only when withdraw_free is false or unset. Without a
        // current activity nothing happens.
        it.code == -707 && !ConfigValues.getBoolean("withdraw_free", false) -> {
            ActivityTracker.currentActivity()?.apply {
                val navigationSource = NavigationSource()
                NavigationSource.pageName = "home"
                DialogHelper.show(this, navigationSource)
            }
        }
    }
}

package com.sylabex.ofo.network

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.sylabex.party.share.PartyShareDialog

/** Opens the party room's share and invite sheet. */
object PartyShareLauncher {

    /**
     * Shows PartyShareDialog over [activity]; [fromWeb] and [darkMode] go to the sheet's
     * KEY_FROM_WEB and KEY_DARK_MODE arguments.
     */
    @JvmStatic
    fun launch(activity: FragmentActivity, fromWeb: Boolean, darkMode: Boolean) {
        val dialog = PartyShareDialog()
        dialog.arguments = bundleOf("KEY_FROM_WEB" to fromWeb, "KEY_DARK_MODE" to darkMode)
        dialog.show(activity.supportFragmentManager, "PartyShareDialog")
    }
}

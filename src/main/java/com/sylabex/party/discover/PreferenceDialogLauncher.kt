/*
 * Opens the discover preference dialog once filter options arrive, passing the options under "key"
 * and the fragment's current filter map under "params"; it uses the app context when the fragment
 * has none.
 */
package com.sylabex.party.discover

import androidx.core.os.bundleOf
import com.sylabex.ofo.util.LiveDataUtils
import ui.ViewHelper

internal class PreferenceDialogLauncher(
    private val fragment: HomeDiscoverFragment,
) : (RecUserFilterPreference) -> Unit {
    override fun invoke(preference: RecUserFilterPreference) {
        val context = fragment.context ?: LiveDataUtils.getAppContext()!!
        val params = fragment.params
        val dialog = DiscoverPreferenceDialog()
        dialog.arguments = bundleOf(
            "key" to preference,
            "params" to params,
        )
        ViewHelper.showDialog(context, dialog)
    }
}

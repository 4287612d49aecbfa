/*
 * Opens SelectRoomThemeDialog with the fetched theme list under "k" and the fragment's current
 * theme under "k-selected"; it does nothing when the fragment has no context.
 */
package com.sylabex.party.info

import AppRouter.ViewFinder
import androidx.core.os.bundleOf
import com.sylabex.party.PartyThemeList
import com.sylabex.party.roomtheme.SelectRoomThemeDialog

class ThemeListClick(
    private val fragment: PartyProfileFragment2
) : Function1<PartyThemeList, Unit> {

    override fun invoke(themes: PartyThemeList) {
        val c = fragment.context ?: return
        ViewFinder.showDialog(
            c,
            SelectRoomThemeDialog().apply {
                // selectedTheme must be non-null or !! throws; onViewCreated and theme events set
                // it.
                arguments = bundleOf(
                    Pair("k", themes.list),
                    Pair("k-selected", fragment.selectedTheme!!)
                )
            }
        )
    }
}

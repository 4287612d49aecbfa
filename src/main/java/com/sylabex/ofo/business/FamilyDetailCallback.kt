/*
 * On a family detail result, shows its pending join request count as the badge on the family tab.
 */
package com.sylabex.ofo.business

import com.sylabex.family.FamilyDetail

internal class FamilyDetailCallback(
    private val mainActivity: MainActivity
) : (FamilyDetail) -> Unit {
    override fun invoke(res: FamilyDetail) {
        mainActivity.updateTabBadge(res.joinRequestNum, "family")
    }
}

/*
 * Switches the host search activity's view pager without animation: type 0 goes to page 1 and any
 * other type to page 0. Nothing happens if the fragment is not attached to a
 * PartyHomeSearchActivity or its binding is null.
 */
package com.sylabex.party.search

import android.view.View
import app.ui.binding.PartyHomeSearchBinding

class FragmentTabClickListener(
    private val fragment: PartyHomeSearchAllFragment,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                ((fragment.activity as? PartyHomeSearchActivity)?.binding as PartyHomeSearchBinding?)?.viewPager?.setCurrentItem(
                    1,
                    false
                )
            }
            else -> {
                ((fragment.activity as? PartyHomeSearchActivity)?.binding as PartyHomeSearchBinding?)?.viewPager?.setCurrentItem(
                    0,
                    false
                )
            }
        }

    }
}

/*
 * Returns the fragment passed to the constructor, unchanged, on each call.
 */
package com.sylabex.party.dialog

import androidx.fragment.app.Fragment

private class FragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

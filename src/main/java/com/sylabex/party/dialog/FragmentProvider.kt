/*
 * Hands back the fragment captured at construction on every call.
 */
package com.sylabex.party.dialog

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

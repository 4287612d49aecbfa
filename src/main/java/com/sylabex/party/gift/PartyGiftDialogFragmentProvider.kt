/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package com.sylabex.party.gift

import androidx.fragment.app.Fragment

class PartyGiftDialogFragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}

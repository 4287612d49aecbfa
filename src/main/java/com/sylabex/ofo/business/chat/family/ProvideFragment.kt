/*
 * A producer that always returns the fragment it was constructed with.
 */
package com.sylabex.ofo.business.chat.family

import androidx.fragment.app.Fragment

class ProvideFragment(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

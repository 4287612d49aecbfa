/*
 * Wraps a fixed Fragment as a no-argument function that returns it.
 */
package com.sylabex.ofo.business.user

import androidx.fragment.app.Fragment

class FragmentSelfProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

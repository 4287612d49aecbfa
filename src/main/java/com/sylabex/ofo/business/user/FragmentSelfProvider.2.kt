package com.sylabex.ofo.business.user

import androidx.fragment.app.Fragment

/**
 * Always returns the same fragment it was constructed with.
 */
class FragmentSelfProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

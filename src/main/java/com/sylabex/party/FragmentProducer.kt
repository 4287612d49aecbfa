/*
 * Returns the fragment it was built with, as a no-argument function for callers expecting one.
 */
package com.sylabex.party

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

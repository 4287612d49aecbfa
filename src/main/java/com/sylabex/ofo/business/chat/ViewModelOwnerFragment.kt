/*
 * Function object that returns the fragment it was built with, on every call.
 */
package com.sylabex.ofo.business.chat

import androidx.fragment.app.Fragment

class ViewModelOwnerFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}

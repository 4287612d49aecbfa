package com.sylabex.ofo.business.user

import androidx.fragment.app.Fragment

/**
 * Returns the fragment given at construction, unchanged, on every invocation.
 */
class UserInfoDialogFragmentProvider6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}

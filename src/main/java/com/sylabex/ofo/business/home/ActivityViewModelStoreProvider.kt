/*
 * Supplies a ViewModelStore on demand, calling k_2.d with the owner fragment each time it is
 * invoked.
 */
package com.sylabex.ofo.business.home

import androidx.core.app.k_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val owner: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {

        return k_2.d(owner, "requireActivity().viewModelStore")
    }
}

/*
 * Supplies a ViewModelProvider.Factory on demand by passing the owner fragment to k_2.c on every
 * invoke, keeping nothing between calls.
 */
package com.sylabex.ofo.business.home

import androidx.core.app.k_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val owner: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {

        return k_2.c(owner, "requireActivity().defaultViewModelProviderFactory")
    }
}

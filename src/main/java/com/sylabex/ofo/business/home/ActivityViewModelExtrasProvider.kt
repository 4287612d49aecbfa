/*
 * Supplies CreationExtras for a view model: the given producer's result when a producer is set and
 * returns non-null, otherwise what k_2.e returns for the owner fragment.
 */
package com.sylabex.ofo.business.home

import androidx.core.app.k_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: Fragment,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        return extrasProducer?.invoke()
            ?: k_2.e(owner, "requireActivity().defaultViewModelCreationExtras")
    }
}

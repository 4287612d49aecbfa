/*
 * Supplies CreationExtras for an activity-scoped ViewModel, using the caller's producer when it is
 * present and returns non-null, and otherwise the host activity's defaults.
 */
package com.sylabex.party

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,private val fragment: Fragment) : () -> CreationExtras{

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?:  fragment.requireActivity().defaultViewModelCreationExtras
    }

}

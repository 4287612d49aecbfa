package com.sylabex.ofo.business.home

import androidx.core.app.k_2
import androidx.fragment.app.Fragment
import b0.c_2

class ActivityViewModelExtrasProvider(
    private val extrasProducer: Function0<c_2>?,
    private val owner: Fragment,
) : Function0<c_2> {

    override fun invoke(): c_2 {

        // A supplied producer wins; the activity's default extras are used only when it is absent
        // or returns null.
        return extrasProducer?.invoke()
            ?: k_2.e(owner, "requireActivity().defaultViewModelCreationExtras")
    }
}

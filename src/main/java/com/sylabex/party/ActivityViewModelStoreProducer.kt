/*
 * Returns the host activity's ViewModelStore, so ViewModels held there outlive the fragment and
 * are shared with the activity.
 */
package com.sylabex.party

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore{

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}

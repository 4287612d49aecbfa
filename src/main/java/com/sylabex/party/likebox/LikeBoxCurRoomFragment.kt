/*
 * Supplies the base class with type 0 and a fragment-scoped LikeBoxViewModel.
 */
package com.sylabex.party.likebox

import androidx.fragment.app.viewModels

class LikeBoxCurRoomFragment : CurRoomFragmentHiltBase() {

    override val type: Int
            get() = 0

    override val viewModel by viewModels<LikeBoxViewModel>()
}

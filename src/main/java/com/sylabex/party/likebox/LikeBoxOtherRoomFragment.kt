/*
 * Binds a fragment-scoped LikeBoxViewModel and fixed type 1 to the inherited other-room fragment.
 */
package com.sylabex.party.likebox

import androidx.fragment.app.viewModels

class LikeBoxOtherRoomFragment : OtherRoomFragmentHiltBase() {

    override val viewModel: LikeBoxViewModel by viewModels()
    override val type: Int
        get() = 1
}

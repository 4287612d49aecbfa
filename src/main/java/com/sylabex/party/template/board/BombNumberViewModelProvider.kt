/*
 * Returns the BombNumberViewModel scoped to the board container's activity, so every caller in
 * that activity gets the same instance; the first call creates it.
 */
package com.sylabex.party.template.board

import androidx.lifecycle.ViewModelProvider
import com.sylabex.party.viewmodels.BombNumberViewModel

internal class BombNumberViewModelProvider(private val board: BombNumberBoard2) : () -> BombNumberViewModel {
    override fun invoke(): BombNumberViewModel {
        return ViewModelProvider(board.container.activity).get(BombNumberViewModel::class.java)
    }
}

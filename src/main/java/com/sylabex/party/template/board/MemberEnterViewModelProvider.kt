/*
 * Returns the PartyChatModel scoped to the board container's activity; any other provider asking
 * in that activity receives the same instance.
 */
package com.sylabex.party.template.board

import androidx.lifecycle.ViewModelProvider
import com.sylabex.party.viewmodels.PartyChatModel

internal class MemberEnterViewModelProvider(private val board: MemberEnterAnimBoard): () -> PartyChatModel {
    override fun invoke(): PartyChatModel {
        return ViewModelProvider(board.container.activity).get(PartyChatModel::class.java)
    }
}

/*
 * Posts the raw vote reply, whatever its type, to pollResult unchanged.
 */
package com.sylabex.party.vote

internal class PollResultCallback(
    private val model: PartyVoteModel
) : (Any) -> Unit {
    override fun invoke(res: Any) {
        model.pollResult.value = res
    }
}

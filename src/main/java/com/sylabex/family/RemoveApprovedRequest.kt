/*
 * Drops one request from the adapter's list and animates its removal; the result value itself is
 * ignored.
 */
package com.sylabex.family

internal class RemoveApprovedRequest(
    private val adapter: JoinRequestAdapter,
    private val item: FamilyJoinRequest
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        adapter.items.indexOf(item).let {
            // indexOf gives -1 for an item that is already gone, so a repeated call changes
            // nothing.
            if (it in adapter.items.indices) {
                adapter.items.removeAt(it)
                adapter.notifyItemRemoved(it)
            }
        }
    }

}

/*
 * Passes the user id to partyService.unblockVirtualUser and returns its result.
 */
package com.sylabex.party.viewmodels

internal suspend fun PartyUserModel.unblockRequest(other_user_id: String) = partyService.unblockVirtualUser(other_user_id)

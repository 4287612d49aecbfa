/*
 * Posts false paired with the user id to unsetAdminResult for its observers.
 */
package com.sylabex.party.viewmodels

private fun PartyUserModel.onUnsetAdminSuccess(id: String) {
    unsetAdminResult.value = false to id
}

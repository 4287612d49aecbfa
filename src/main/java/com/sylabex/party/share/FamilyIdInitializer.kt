/*
 * Returns the current user's family id, or an empty string without one.
 */
package com.sylabex.party.share

import com.sylabex.ofo.business.login.LoginModel

object FamilyIdInitializer : () -> String {
    override fun invoke(): String {
        return LoginModel.currentUser.family?.id ?: ""
    }
}

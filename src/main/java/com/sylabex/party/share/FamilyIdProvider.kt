/*
 * Returns the logged-in user's family id, or an empty string when the user has no family.
 */
package com.sylabex.party.share

import com.sylabex.ofo.business.login.LoginModel
import kotlin.jvm.functions.Function0

object FamilyIdProvider : Function0<String> {
    override fun invoke(): String = LoginModel.currentUser.family?.id ?: ""
}

/*
 * Forwards a user to PartyLevelUtils.notifyLevelUp, tagged with the charisma level-up key.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserInfo

private object CharismaLevelUpCallback : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        PartyLevelUtils.notifyLevelUp(userInfo, "charisma_level_up")
    }

}

/*
 * Removes the offline uid from stateMap, and removes the user ID from uidMap only if that uid was
 * mapped.
 */
package com.sylabex.ofo.business.chat.family

class OnUserOfflineAction(private val manager: FamilyVoiceManager, private val uid: Int) :
    () -> Unit {
    override fun invoke() {
        manager.stateMap.remove(uid)?.let { userId ->
            manager.uidMap.remove(userId)
        }
    }
}

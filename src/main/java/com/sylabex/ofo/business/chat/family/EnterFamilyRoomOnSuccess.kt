/*
 * Success handler that hands the received FamilyRoom straight to the callback given at
 * construction.
 */
package com.sylabex.ofo.business.chat.family

internal class EnterFamilyRoomOnSuccess(private val callback: (FamilyRoom) -> Unit) : (FamilyRoom) -> Unit {
    override fun invoke(familyRoom: FamilyRoom) = callback(familyRoom)
}

/*
 * Success handler that passes the received MemberNumber unchanged to a private wrapped lambda,
 * reachable only through invoke.
 */
package com.sylabex.party.net

import com.sylabex.party.entity.MemberNumber

class PartyMemberNumberCallback(private val callback: (info: MemberNumber) -> Unit) : Function1<MemberNumber, Unit> {
    override fun invoke(p1: MemberNumber) {
        callback(p1)
    }
}

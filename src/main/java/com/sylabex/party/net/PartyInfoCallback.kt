/*
 * Hands the delivered PartyRoom straight to the wrapped lambda, which is private and reachable
 * only through invoke.
 */
package com.sylabex.party.net

import com.sylabex.party.entity.PartyRoom

/**
 * PartyInfo 请求成功后的回调
 */
class PartyInfoCallback(private val callback: (info: PartyRoom) -> Unit) : Function1<PartyRoom, Unit> {
    override fun invoke(p1: PartyRoom) {
        callback(p1)
    }
}

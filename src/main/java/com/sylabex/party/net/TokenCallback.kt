/*
 * Success handler that passes the received TokenBean unchanged to a private wrapped lambda,
 * reachable only through invoke.
 */
package com.sylabex.party.net

import com.sylabex.party.entity.TokenBean

class TokenCallback(private val callback: (it: TokenBean) -> Unit) : Function1<TokenBean, Unit> {
    override fun invoke(p1: TokenBean) {
        callback(p1)
    }
}

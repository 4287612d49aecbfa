package com.sylabex.party.net

/** The /party/room route interceptor is PartyChatInterceptor (intercept hands on to accept). */
typealias PartyRouteInterceptor = PartyChatInterceptor

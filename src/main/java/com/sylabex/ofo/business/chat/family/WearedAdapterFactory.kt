/*
 * Factory lambda that builds a new MedalIconAdapter on every call.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.medal.MedalIconAdapter

val wearedAdapterFactory: () -> MedalIconAdapter = {
    MedalIconAdapter()
}

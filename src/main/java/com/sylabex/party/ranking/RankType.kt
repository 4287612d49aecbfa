/*
 * Kinds of ranking list the ranking screens can show.
 */
package com.sylabex.party.ranking

import androidx.annotation.Keep

@Keep
enum class RankType {
    CP,
    WEALTH,
    CHARM,
    ROOM,
    PARTNER
}

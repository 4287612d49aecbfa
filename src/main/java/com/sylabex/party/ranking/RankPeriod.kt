/*
 * Time windows a ranking can be requested for, including the hall list.
 */
package com.sylabex.party.ranking

import androidx.annotation.Keep

@Keep
enum class RankPeriod {
    TODAY,
    YESTERDAY,
    WEEKLY,
    HALL,
    MONTHLY
}

/*
 * Pairs target_user_score with a nullable list of ranked contributors.
 */
package com.sylabex.party.message.handler

import com.sylabex.core.platform.BaseBean

data class CharismaCounterContributors(
    val target_user_score: Int,
    val contributors: List<CharismaCounterRankInfo>?
) : BaseBean

/*
 * Holds a mutable contributor list plus a liked_avatar flag that defaults to false.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyContributorList(
    var contributor: MutableList<PartyContributor>,
    var liked_avatar: Boolean = false) : BaseBean

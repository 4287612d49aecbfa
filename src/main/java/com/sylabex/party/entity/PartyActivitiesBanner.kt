/*
 * Data bean for one banner; only hasImpressionTrack can change after construction, and slogan may
 * be null but defaults to an empty string.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class PartyActivitiesBanner(
    val banner_type: String,
    val fileid: String,
    val thumbnail: String,
    val url: String,
    val name: String,
    val h5_height: String,
    var hasImpressionTrack: Boolean = false,
    val slogan: String? = "",
    val days_between_show: Int
) : BaseBean

/*
 * Immutable wrapper around a list of package models, which Kotlin allows to be empty.
 */
package com.sylabex.party.redpacket

import com.sylabex.core.platform.BaseBean

data class PartyPackageInfo(
    val package_info: List<PartyPackageModel>
) : BaseBean

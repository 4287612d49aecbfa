/*
 * Data bean wrapping one Boolean has_party flag, which has no default value.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class HasPartyInfo(
    val has_party: Boolean
) : BaseBean

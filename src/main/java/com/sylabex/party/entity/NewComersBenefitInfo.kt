/*
 * Lists newcomer benefits; party_id is nullable, so callers must handle null.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class NewComersBenefitInfo(
    val benefits: List<NewComersBenefitItem>,
    val party_id: String?
) : BaseBean

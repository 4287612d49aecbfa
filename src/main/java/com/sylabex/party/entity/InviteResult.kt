/*
 * Mutable data bean carrying one group_id string, which must be given at construction.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class InviteResult(
    var group_id: String
) : BaseBean

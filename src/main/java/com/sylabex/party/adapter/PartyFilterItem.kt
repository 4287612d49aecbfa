/*
 * Holds one filter option, a RecType, and whether it is selected.
 */
package com.sylabex.party.adapter

import com.sylabex.party.heat.RecType

data class PartyFilterItem(val selected: Boolean, val filterItem: RecType)

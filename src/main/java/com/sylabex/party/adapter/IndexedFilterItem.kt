/*
 * Pairs a PartyFilterItem with an integer position index.
 */
package com.sylabex.party.adapter

class IndexedFilterItem(val index: Int, val partyFilterItem: PartyFilterItem)

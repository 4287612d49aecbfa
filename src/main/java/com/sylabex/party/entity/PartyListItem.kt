/*
 * Sets the contract for party list items: each must report an integer item type, and three
 * negative type constants are set aside.
 */
package com.sylabex.party.entity

import app.item.ItemTypeProvider
import com.sylabex.core.platform.BaseBean

interface PartyListItem : ItemTypeProvider, BaseBean {

    companion object {
        const val TYPE_PARTY_ROOM = -10000
        const val TYPE_PARTY_BANNER = -10001
        const val TYPE_PARTY_RANK = -10002
    }

    /**
     * Redeclared without a body, so every implementer must supply its own type value.
     */
    override fun getItemType(): Int
}

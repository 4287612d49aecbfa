/*
 * Holds an optional country and a tag as a list row whose view type is fixed when it is built.
 */
package com.sylabex.ofo.business.login.steps

import com.sylabex.bill.Country
import app.item.ItemTypeProvider

class CountryItem(val country: Country?, val tag: String, itemType:Int) : ItemTypeProvider {
    private val type = itemType

    override fun getItemType(): Int = type

}

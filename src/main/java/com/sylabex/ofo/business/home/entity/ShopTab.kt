/*
 * Holds a shop tab's title and resource type.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

class ShopTab(var title: String = "", var resourceType:String = "") : BaseBean {
	/**
	 * Copies tabName into title.
	 */
	constructor(tabItem: DressupShopTabItem) : this(tabItem.tabName,tabItem.resourceType)
}

/*
 * Holds one redeemable resource: name, thumbnail, two price fields, count, resource type and
 * valid_day.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RedemptionStoreItemInfo(val fileid : String,val name : String,val green_diamond_price: Int,val num: Int,val price : Int,val resource_type : String,val thumbnail: String,val valid_day : Int, val resource_id : String) : BaseBean

/*
 * Holds a tab's display name and string id, both read-only, as a BaseBean.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class GiftTabItem(
        val name :String,
        val id:String
): BaseBean {

}

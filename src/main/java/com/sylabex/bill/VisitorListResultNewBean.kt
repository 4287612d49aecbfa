/*
 * Visitor list response holding VisitorListNewBean entries with has_more and loadMore flags, both
 * defaulting to false.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VisitorListResultNewBean(
    var visit_list: List<VisitorListNewBean>,
    var has_more: Boolean = false,
    var loadMore: Boolean = false,
) : BaseBean {

}

/*
 * Visitor list response holding summary visit data, the visitor entries, and has_more and loadMore
 * flags that both default to false.
 */
package com.sylabex.bill

import com.sylabex.core.platform.BaseBean

data class VisitorListResultBean(
    var visit_data: VisitDataBean,
    var visit_list: List<VisitorListBean>,
    var has_more: Boolean = false,
    var loadMore: Boolean = false,
) : BaseBean {

}

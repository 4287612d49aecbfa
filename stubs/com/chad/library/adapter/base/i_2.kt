// Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the shrunk name i_2 that part of the code uses.
package com.chad.library.adapter.base

typealias i_2<T, VH> = BaseQuickAdapter<T, VH>

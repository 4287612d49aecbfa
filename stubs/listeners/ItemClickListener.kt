// Replacement for BaseRecyclerViewAdapterHelper's OnItemChildClickListener under the name listeners.ItemClickListener that part of the code uses.
package listeners

typealias ItemClickListener = com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener

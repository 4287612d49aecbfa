// Replacement for BaseRecyclerViewAdapterHelper's OnItemChildClickListener under the name listener.ItemChildClickListener that part of the code uses.
package listener

typealias ItemChildClickListener = com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener

// Replacement for BaseRecyclerViewAdapterHelper's OnItemChildClickListener under the name listener.SimpleClickListener that part of the code uses.
package listener

typealias SimpleClickListener = com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener

// Replacement for BaseRecyclerViewAdapterHelper's OnItemClickListener under the name listener.ItemClickListener that part of the code uses.
package listener

typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener

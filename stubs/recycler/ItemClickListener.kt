// Replacement for BaseRecyclerViewAdapterHelper's OnItemClickListener under the name recycler.ItemClickListener that part of the code uses.
package recycler

typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener

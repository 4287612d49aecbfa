/*
 * Supplies the conversation-list row used for PartyRecSingleConversation entries. The row holds a
 * title text and a horizontal RecyclerView filled from the conversation's partyRecInfo.
 * onCreateViewHolder only inflates the layout. bindViewHolder adds layout params, creates the
 * inner list on first use and pushes fresh data on every bind.
 */
package com.sylabex.ofo.business.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.R
import databinding.ConversationItemBinding
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class ConversationItemProvider : BaseConversationProvider() {
  /**
   * Adapter of the most recently bound holder; each holder's RecyclerView gets its own adapter
   * on its first bind.
   */
  var adapter: MultiItemAdapter? = null

  /**
   * Only PartyRecSingleConversation items go to this provider; every other conversation type falls
   * through to other providers.
   */
  override fun isItemViewType(baseUiConversation: BaseUiConversation): Boolean {
    return baseUiConversation is PartyRecSingleConversation
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The layout is inflated with a null parent, so the XML root's layout params are lost;
    // bindViewHolder sets MATCH_PARENT by WRAP_CONTENT params to make up for it.
    val binding = ConversationItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.conversation_item, null, false))

    return ViewHolder.createViewHolder(parent.context, binding.root)
  }

  override fun bindViewHolder(
    holder: ViewHolder?,
    uiConversation: BaseUiConversation,
    position: Int,
    list: MutableList<BaseUiConversation?>?,
    listener: IViewProviderListener<BaseUiConversation?>?,
  ) {
    // A holder without a view is skipped quietly, and so are conversations of any other type.
    if (holder?.convertView == null) return
    if (uiConversation is PartyRecSingleConversation) {
      holder.convertView?.layoutParams =
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val itemBinding = ConversationItemBinding.bind(holder.convertView)
      // Runs once per RecyclerView, so each holder gets its own layout manager and adapter.
      val rv = itemBinding.rv as RecyclerView
      if (rv.adapter !is MultiItemAdapter) {
        adapter = MultiItemAdapter(rv)
        val context = itemBinding.rootLayout.context
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
      }
      // The field is reassigned on every bind, even when the adapter already existed, so it always
      // points at the adapter of the row bound last.
      adapter = rv.adapter as MultiItemAdapter

      val info = uiConversation.partyRecInfo
      // Each bind overwrites the title and the list data, so a recycled holder never keeps another
      // conversation's content.
      itemBinding.countText.text = info.title
      adapter?.C(info.parties_info.toMutableList<Any>())
      // Every bind refreshes this row's adapter.
      adapter?.notifyDataSetChanged()
    }
  }
}

/*
 * Shows pinned conversations as a five-column grid that can be reordered by dragging, with an
 * optional "more" cell. setConversations wraps each Conversation in a TopConversationItem, inserts
 * the "more" cell when there are more than five, sizes the root view and hands the list to the
 * adapter. Drag moves go through the ItemTouchHelper attached in onFinishInflate, after which
 * onOrderChanged saves the new order and refreshes the "more" count. onFinishInflate must run
 * before setConversations, because setConversations uses binding.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.chat.PinnedConversations
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.s_2
import kotlin.math.ceil
import app.ui.binding.MultiViewBinding

class ConversationTopRegionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: MultiViewBinding
    /**
     * Built with this view so the callback can reach back into it; it is attached to the list in
     * onFinishInflate.
     */
    private val dragCallback = ConversationTopRegionDragCallback(this)
    val mAdapter: ConversationTopAdapter by lazy {
        ConversationTopAdapter(this, TopClickListener(this))
    }

    val columnCount = 5 //每行5个
    private val spacingPx = s_2.h(5.0f) //间隔距离
    private val itemHeightPx = s_2.h(94.0f) //item的高度
    private val collapsedHeightPx = s_2.h(94.0f) + spacingPx //展示单行的高度
    val items = mutableListOf<TopConversationItem>()
    var dismissedFlag = false

    fun setConversations(data: List<Conversation>) {
        items.clear()
        data.forEach {
            val item = TopConversationItem()
            item.conversation = it
            items.add(item)
        }
        if (data.size > columnCount) {//如果大于五个则在第五个位置插入展开item
            // Sums unread counts of the fifth conversation onward. Example: seven conversations
            // whose fifth to seventh have 2, 0 and 3 unread give a "more" cell at index 4 with
            // count 5, and those three conversations shift to indices 5 to 7.
            var num = 0
            data.forEachIndexed { index, conversation ->
                if (index > columnCount - 2) { //取消息 unreadMessageCount
                    num += conversation.unreadMessageCount
                }
            }
            items.add(columnCount - 1, TopConversationItem().apply {
                this.isMore = true
                this.count = num
            })
        } else {//如果不超过5个则直接展示全部
            mAdapter.expanded = false
        }

        binding.root.apply {
            // The cast assumes the root sits in a LinearLayout, and another parent type throws
            // ClassCastException. The height is set before the adapter gets the new list.
            val layoutParams = this.layoutParams as LinearLayout.LayoutParams

            layoutParams.height = computeHeight(items.size)
            this.layoutParams = layoutParams
        }


        mAdapter.setNewData(items)
    }

    /**
     * 获取展开卡位index
     */
    fun getExpandIndex(): Int? {
        // Null when no "more" cell is present, for example after five or fewer conversations were
        // set.
        val expandIndex = mAdapter.data.firstOrNull { it.isMore }
        if (expandIndex == null) {
            return null
        }
        return mAdapter.data.indexOf(expandIndex)
    }

    /**
     * 更新置顶会话顺序并刷新展开卡位的未读数
     */
    fun onOrderChanged() {
        // The "more" cell is dropped so that only real conversations are saved, in their current
        // on-screen order.
        val conversations = mAdapter.data.filter { !it.isMore }.map { it.conversation }
        PinnedConversations.saveOrder(PinnedConversations.orderOf(conversations), conversations)
        val expandIndex = getExpandIndex()
        if (expandIndex != null) {
            var num = 0
            // Index 5 and beyond are the cells after the "more" cell's slot at 4, the same
            // conversations that setConversations sums.
            mAdapter.data.forEachIndexed { index, item ->
                if (index >= columnCount) {
                    num += item.conversation.unreadMessageCount
                }
            }
            mAdapter.data[expandIndex].count = num
            mAdapter.notifyItemChanged(expandIndex)
        }
    }

    /**
     * Collapsed gives one row plus spacing. Expanded uses ceil(itemSize / 5) rows, so 8 items give
     * 2 item heights plus one spacing.
     */
    fun computeHeight(itemSize: Int): Int {
        return if (!mAdapter.expanded) {
            collapsedHeightPx
        } else {
            val row = ceil(itemSize.toFloat() / columnCount).toInt()
            row * itemHeightPx + spacingPx
        }
    }

    fun refresh() {
        mAdapter.notifyDataSetChanged()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MultiViewBinding.bindTopRegion(this)
        binding.secondaryView.apply {
            this as RecyclerView
            // The span count 5 matches columnCount, which the row math in computeHeight relies on.
            val manager = TopGridLayoutManager(this@ConversationTopRegionView.context, 5)
            layoutManager = manager
            (this.itemAnimator)?.addDuration = 200
            adapter = mAdapter

            addItemDecoration(
                TopItemSpacingDecoration()
            )
        }
        // Dragging inside the grid reorders items through dragCallback.
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(binding.secondaryView as RecyclerView)
    }

}

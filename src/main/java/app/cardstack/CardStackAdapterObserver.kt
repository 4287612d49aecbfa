package app.cardstack

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.home.request.AllRequestFragment
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import app.ui.binding.RecyclerScreenBinding

/**
 * RecyclerView Adapter 数据变化时的处理
 */
class CardStackAdapterObserver constructor(private val recyclerView: Any, private val type: Int) :
    RecyclerView.AdapterDataObserver() {

    /**
     * CardStackView 使用
     */
    constructor(cardStackView: RecyclerView) : this(cardStackView, 3)

    /**
     * This works only with the RecyclerView constructor. It throws IllegalStateException if the
     * layout manager is not a CardStackLayoutManager.
     */
    val cardStackLayoutManager: CardStackLayoutManager get() = (recyclerView as RecyclerView).layoutManager as? CardStackLayoutManager ?:throw IllegalStateException("CardStackView must be set CardStackLayoutManager.")

    override fun onChanged() {
        when (type) {
            // TabLayoutMediator gets the same b() call for every kind of data change.
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            1 -> {
                (recyclerView as ConversationUnreadListActivity).run {
                    // This only shows the empty view; nothing here hides it again when items
                    // return.
                    if (adapter.j.isEmpty()) {
                        DensityUtils.show((binding as RecyclerScreenBinding).llEmpty)
                    }
                }
            }
            2 -> {
                (recyclerView as AllRequestFragment).run {
                    // Nothing happens when the fragment is hosted by another activity. An empty
                    // adapter reports 0 regardless of likeCount.
                    if (activity is RequestActivity) {
                        val page = (activity as RequestActivity)
                        if (adapter.j.isEmpty()) {
                            page.updateLikedCount(0)
                        } else {
                            page.updateLikedCount(mLikeCount)
                        }
                    }
                }
            }
            else -> {
                // Type 3 and any other unlisted type land here, so a full data change moves the
                // stack back to the first card.
                cardStackLayoutManager.let { manager ->
                    manager.state.topPosition = 0
                }
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        when (type) {
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            // Range changes and inserts leave topPosition unchanged for the card stack.
            3 -> {}
            else -> super.onItemRangeChanged(positionStart, itemCount)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (type) {
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            3 -> {}
            else -> super.onItemRangeInserted(positionStart, itemCount)
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (type) {
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            3 -> {
                cardStackLayoutManager.let { manager ->
                    val topPosition = manager.state.topPosition
                    val itemCount1 = manager.itemCount
                    val adState = manager.state
                    // An empty list resets topPosition to 0. Otherwise the top moves only when the
                    // removal starts before it. For example, topPosition 5, positionStart 2 and 10
                    // items gives min(2, 9) = 2.
                    if (itemCount1 == 0) {
                        adState.topPosition = 0
                    } else {
                        if (positionStart < topPosition) adState.topPosition =
                            Math.min(topPosition - (topPosition - positionStart), manager.itemCount - 1)
                    }
                }
            }
            else -> super.onItemRangeRemoved(positionStart, itemCount)
        }
    }

    override fun onItemRangeMoved(positionStart: Int, toPosition: Int, itemCount: Int) {
        when (type) {
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            3 -> {
                // A move removes every child view from the layout manager while topPosition is
                // kept.
                cardStackLayoutManager.removeAllViews()
            }
            else -> super.onItemRangeMoved(positionStart, toPosition, itemCount)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (type) {
            0 -> {
                (recyclerView as TabLayoutMediator).b()
            }
            3 -> {
            }
            else -> super.onItemRangeChanged(positionStart, itemCount, payload)
        }
    }
}

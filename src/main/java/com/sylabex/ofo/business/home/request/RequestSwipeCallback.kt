/*
 * Runs friend-request cards through ItemTouchHelper swipes. onChildDraw tilts, shifts and raises
 * the card as it moves and records the direction in pendingAction. onSwiped reads that value to
 * remove the card and call accept or decline on the fragment's view model, then clears it. The
 * pre-swipe elevation is kept in the item view's tag until clearView restores it.
 */
package com.sylabex.ofo.business.home.request

import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.adapter.HomeMultiTypeAdapter
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import java.util.Collections

class RequestSwipeCallback(val adapter: HomeMultiTypeAdapter) : ItemTouchHelper.Callback() {

    /**
     * Set on every swipe frame to request_accept (offset zero or rightward) or request_reject
     * (leftward), then cleared by onSwiped.
     */
    var pendingAction: String = ""

    /**
     * No drag flags are given, so a long-press drag never starts.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 支持左右滑动 (START/END)
        return makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return super.getSwipeEscapeVelocity(defaultValue)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Items of different view types never trade places; list and adapter are swapped together
        // so positions stay in step.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        Collections.swap(adapter.data, fromPos, toPos)
        adapter.notifyItemMoved(fromPos, toPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val action = pendingAction
        val position = viewHolder.adapterPosition
        // Every swiped row must hold a UserInfo, or this cast throws.
        val item = adapter.data[position] as UserInfo

        // A card whose user_id is RIGHT is switched to LEFT and redrawn in place, with no
        // view-model call or event.
        if (item.user_id == "RIGHT") {
            // 恢复卡片
            item.user_id = "LEFT"
            adapter.notifyItemChanged(position)
        } else {
            // 滑动成功：移除卡片
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(position)

            // The card is already out of the list before the view model is called; the adapter's
            // slideListener must be a RequestFragmentListener.
            val listener = adapter.slideListener as RequestFragmentListener
            // Any other value, including the default left when no frame was drawn, takes the
            // decline branch.
            val isAccept = TextUtils.equals(action, "request_accept")
            val fragment = listener.fragment

            if (isAccept) {
                fragment.viewModel.receive(item, "friend_request", false)
                GAEvent("click").apply {
                    putString("page_name", "friend_request")
                    putString("page_element", "accept")
                    putString("other_user_id", item.user_id)
                    putString("type", "right_slide")
                    putString("tab", fragment.tabType ?: "new")
                    putString("campaign", "social")
                    track()
                }
                RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null) // 移出黑名单
            } else {
                fragment.viewModel.decline(item, "friend_request", false)
                GAEvent("click").apply {
                    putString("page_name", "friend_request")
                    putString("page_element", "refuse")
                    putString("other_user_id", item.user_id)
                    putString("type", "left_slide")
                    putString("tab", fragment.tabType ?: "new")
                    putString("campaign", "social")
                    track()
                }
            }
        }
        pendingAction = ""
    }

    override fun isItemViewSwipeEnabled(): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    }

    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        return 400L // 固定滑动动画时长
    }

    /**
     * A fraction of item width: on a 400 px card the release must pass 120 px to count as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.3f // 松手判定滑出的阈值
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 关键：在拖拽期间提升卡片层级，防止被 RecyclerView 中后续的元素遮挡
            if (isCurrentlyActive) {
                // The tag is filled only when empty, so later frames keep the first saved value,
                // not the raised one.
                var originalElevation = viewHolder.itemView.tag
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(viewHolder.itemView)
                }
                // One unit above the highest other child: neighbours at 2 and 4 give 5.
                val currentElevation = 1f + findMaxElevation(recyclerView, viewHolder.itemView)
                ViewCompat.setElevation(viewHolder.itemView, currentElevation)
                viewHolder.itemView.tag = originalElevation
            }

            val itemWidth = viewHolder.itemView.width.toFloat()
            val itemHeight = viewHolder.itemView.height.toFloat()
            // dX of -200 on a 400 px card gives 0.5, which moves the card to -220 and tilts it -5
            // degrees.
            val swipeValue = Math.abs(dX) / itemWidth

            // 增加横向移动系数
            val translationRatioX = 1.1f
            viewHolder.itemView.translationX = dX * translationRatioX

            // 获取 item 视图中的图标
            val facIc = viewHolder.itemView.findViewById<View>(R.id.fac_ic)
            if (dX < 0) {
                if (facIc is android.widget.ImageView) {
                    facIc.visibility = View.VISIBLE
                    facIc.setImageResource(2131690831)
                }
            } else if (dX > 0) {
                if (facIc is android.widget.ImageView) {
                    facIc.visibility = View.VISIBLE
                    facIc.setImageResource(2131690827)
                }
            } else {
                facIc.visibility = View.INVISIBLE
            }

            // The card sinks as it travels: at 0.5 on a 300 px tall card it drops 30 px.
            viewHolder.itemView.translationY = itemHeight * swipeValue * 0.2f

            // The sign of the last drawn frame decides pendingAction, with zero counting as
            // accept.
            if (dX >= 0f) {
                pendingAction = "request_accept"
                viewHolder.itemView.rotationX = 0f
                viewHolder.itemView.rotationY = 0f
                viewHolder.itemView.rotation = 10f * swipeValue
            } else {
                pendingAction = "request_reject"
                viewHolder.itemView.rotationX = 0f
                viewHolder.itemView.rotationY = 0f
                viewHolder.itemView.rotation = -10f * swipeValue
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Runs once the interaction ends, for removed and restored cards alike.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.apply {
            alpha = 1f
            rotation = 0f
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        // Put back the elevation saved in the tag before the swipe raised it.
        val originalElevation = viewHolder.itemView.tag
        if (originalElevation is Float) {
            ViewCompat.setElevation(viewHolder.itemView, originalElevation)
            viewHolder.itemView.tag = null
        }
    }

    /**
     * Only attached children are scanned; returns 0 when there are none besides the swiped card.
     */
    private fun findMaxElevation(recyclerView: RecyclerView, skipView: View?): Float {
        var maxElevation = 0f
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val child = recyclerView.getChildAt(i)
            if (child !== skipView) {
                val elevation = ViewCompat.getElevation(child)
                if (elevation > maxElevation) {
                    maxElevation = elevation
                }
            }
        }
        return maxElevation
    }
}

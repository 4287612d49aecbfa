/*
 * Shows the users of a batch send as a list that cannot be refreshed or paged, alongside a seek
 * bar. Users arrive through the static pendingUsers list, which must be filled before the activity
 * starts. onCreate copies them into userQueue, sizes the seek bar to their count and then empties
 * the shared list. It then scrolls the list to its last item and posts a SwitchRunnable on the
 * RecyclerView. Touch input stays blocked and swipe-back is disabled.
 */
package com.sylabex.ofo.business.home.batch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import app.image.playPag
import app.listeners.SwitchRunnable
import app.ui.binding.BatchSendBinding
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.chat.util.ScrollTriggerListener
import com.sylabex.ofo.business.login.entity.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedList

@AndroidEntryPoint
class BatchSendActivity : Hilt_BatchSendActivity<BatchSendBinding>() {
    /**
     * Hand-off from BatchSendStartSuccess, which fills it just before starting this activity;
     * being static, it outlives any one instance.
     */
    companion object {
        @JvmStatic
        val pendingUsers = ArrayList<UserInfo>()
    }

    val handler = Handler(Looper.getMainLooper())
    lateinit var adapter: FamilyMultiTypeAdapter
    val userQueue = LinkedList<UserInfo>()
    /**
     * Stays -1 until onCreate sets it to the queued user count; for example, 8 users give 8, which
     * also becomes the seek bar maximum.
     */
    var totalCount: Int = -1
    var touchEnabled = false
    var selectedPosition = -1

    override fun inflateBinding(layoutInflater: LayoutInflater): BatchSendBinding =
        BatchSendBinding.inflate(layoutInflater)

    // Touch events are swallowed until touchEnabled is set.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.topBg.playPag("batch/batch_sending.pag")
        userQueue.addAll(pendingUsers)
        totalCount = userQueue.size
        binding.seekBar.max = totalCount
        // Cleared only after the copy, so a later launch cannot show these users again.
        pendingUsers.clear()
        val listView = binding.listView
        listView.setEnableRefresh(false)
        listView.setEnableLoadMore(false)
        val layoutManager = SpeedyLinearLayoutManager(this)
        listView.recyclerView.layoutManager = layoutManager

        adapter = FamilyMultiTypeAdapter(scene = 1)
        listView.recyclerView.adapter = adapter
        val msgList = ArrayList(userQueue)
        listView.setData(msgList, loadMore = false, hasMore = false)
        listView.recyclerView.apply {
            addOnScrollListener(ScrollTriggerListener(1, this@BatchSendActivity, layoutManager))
            scrollToPosition(adapter!!.itemCount - 1)
            post(SwitchRunnable(21, this, this@BatchSendActivity))
        }

        setSwipeBackEnable(false)
    }

    override fun onDestroy() {
        // Drops every callback still queued on the handler, so none runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

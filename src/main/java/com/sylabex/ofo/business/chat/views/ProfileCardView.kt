/*
 * Profile card whose photo strip is a horizontal list fed by a MultiItemAdapter, set up once the
 * layout has been inflated.
 */
package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylabex.bill.ClickDispatcher
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.ofo.business.login.entity.UserInfo
import thread.AppGlobals
import app.ui.binding.ProfileCardViewBinding

class ProfileCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: ProfileCardViewBinding
    lateinit var photoAdapter: MultiItemAdapter
    var userInfo: UserInfo? = null

    /** The pending task that hides the pet tip bubbles 3 s after they were shown. */
    var petTipRunnable: Runnable? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding, layout manager, adapter, decoration and click listener are all created here, so
        // binding and photoAdapter must not be read before inflation finishes.
        binding = ProfileCardViewBinding.bind(this)
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        photoAdapter = MultiItemAdapter(this)
        binding.listView.adapter = photoAdapter
        binding.listView.addItemDecoration(SpacingItemDecoration(this, 0))
        // Item clicks go to a ClickDispatcher built with this card and the value 6.
        photoAdapter.setOnItemClickListener(ClickDispatcher(this, 6))
    }


    var runnable: Runnable? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a task still queued on the main thread so that it does not run against a card
        // that has left the window. petTipRunnable is not touched here.
        runnable?.let {
            AppGlobals.mainThread.cancelPending(it)
        }
    }
}

package com.sylabex.ofo.business.home.adapter

import androidx.core.view.ViewCompat
import callback.CallbackUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo

internal class ReceiveRequestAction(
    private val holder: BaseViewHolder,
    private val adapter: UserCardAdapter,
    private val item: UserInfo
) : () -> Unit {
    override fun invoke() {
        val view = this.holder.itemView
        // Restore the elevation kept in the view's tag
        val tag = view.getTag(view.id)
        // A missing tag or a tag of another type leaves the elevation unchanged.
        if (tag is Float) {
            ViewCompat.setElevation(view, tag.toFloat())
        }
        view.setTag(view.id, null)
        // This is the same as the decline path but notifies receiveListener.
        CallbackUtils.dispatch(adapter.receiveListener, item)
    }
}

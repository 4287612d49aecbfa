/*
 * Callable action that sets the holder's rl_common_container view to GONE, removing it from
 * layout.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import com.sylabex.ofo.R
import io.rong.imkit.widget.adapter.ViewHolder

internal class HideHolderViewAction2(private val holder: ViewHolder) : () -> Unit {
    override fun invoke() {
        holder.getView<View>(R.id.rl_common_container).visibility = View.GONE
    }
}

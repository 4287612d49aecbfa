/*
 * Forwards a say-hi tap to RecommendAdapter.openUserInfo with the real user id and the negated
 * has_clicked_say_hi flag.
 */
package com.sylabex.party.findmyone

import android.view.View

class SayHiClickListener(
    val presenter: RecommendAdapter, val item: RecommendInfo,val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(type) {
            // The flag argument is true only while the user has not clicked say hi yet.
            0 -> presenter.openUserInfo(item!!.real_info.user_id,item.has_clicked_say_hi.not())
            else -> presenter.openUserInfo(item!!.real_info.user_id,item.has_clicked_say_hi.not())
        }
    }
}

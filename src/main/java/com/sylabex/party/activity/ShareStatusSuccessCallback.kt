/*
 * Builds the callback for a finished share. It calls d_2.H with a key made from the activity id
 * and user id, then rebinds the row's share status.
 */
package com.sylabex.party.activity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.ofo.business.login.entity.UserInfo

fun ShareContactAdapter.shareStatusSuccess(
    item: UserInfo,
    dialog: ActivityShareContactDialog,
    holder: BaseViewHolder
) = { _: Any? ->
    d_2.H("share_record_${dialog.activityId}_${item.user_id}", true)
    if (data.getOrNull(holder.adapterPosition - headerLayoutCount) === item) {
        bindShareStatus(holder, item)
    }
}

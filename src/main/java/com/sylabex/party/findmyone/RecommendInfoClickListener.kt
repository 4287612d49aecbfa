/*
 * Handles a tap on a recommended user by building an AppRouter route from the item's ids, picking
 * the target from type and party state.
 */
package com.sylabex.party.findmyone

import android.view.View
import router.AppRouter

class RecommendInfoClickListener(
    val item: RecommendInfo, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AppRouter.build("/party/user").u("id", item!!.virtual_info.virtual_uid)
                    .u("source", "photo_wall").A(null)
            }
            else -> {
                // For non-zero types, a null or empty now_party_id falls back to /party/user;
                // otherwise /party/room also gets the real user id as friend_uid.
                if (item!!.now_party_id.isNullOrEmpty()) {
                    AppRouter.build("/party/user").u("id", item.virtual_info.virtual_uid)
                        .u("source", "photo_wall").A(null)
                } else {
                    AppRouter.build("/party/room").u("id", item.now_party_id)
                        .u("friend_uid", item.real_info.user_id)
                        .u("fromParam", "photo_wall").A(null)
                }
            }
        }
    }
}

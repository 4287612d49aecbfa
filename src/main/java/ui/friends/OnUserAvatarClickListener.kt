/*
 * Handles a tap on a user in UserListAdapter, which sets kind 0 on the avatar and kind 1 on the
 * whole row. With kind 0, a user with a non-empty new_party goes to the /party/room route. Every
 * other tap goes to the adapter's clickListener.
 */
package ui.friends

import android.text.TextUtils
import android.view.View
import AppRouter.Router2
import com.sylabex.ofo.business.login.entity.UserInfo

class OnUserAvatarClickListener private constructor(
    val kind: Int,
    val user: UserInfo,
    val adapter: UserListAdapter
) : View.OnClickListener {

    constructor(user: UserInfo, adapter: UserListAdapter) : this(0, user, adapter)

    constructor(adapter: UserListAdapter, user: UserInfo) : this(1, user, adapter)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // a user who is in a party opens that room
                if (!TextUtils.isEmpty(user.new_party)) {
                    Router2.build("/party/room")
                        .u("id",user.new_party)
                        .u("fromParam","contact_real_identity")
                        .u("friend_uid",user.user_id)
                        .A(null)
                } else {
                    // When the adapter was built with a null clickListener, the tap is dropped.
                    adapter.clickListener?.onClick(user, "click")
                }
            }

            else -> {
                adapter.clickListener?.onClick(user, "click")
            }
        }
    }
}

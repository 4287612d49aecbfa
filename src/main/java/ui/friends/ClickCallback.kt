package ui.friends

import com.sylabex.ofo.business.login.entity.UserInfo

/** A click on a user row; [type] names the list or action it came from. */
interface ClickCallback {
    fun onClick(item: UserInfo, type: String = "")
}

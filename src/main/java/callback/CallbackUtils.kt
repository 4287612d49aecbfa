package callback

import com.sylabex.ofo.business.login.entity.UserInfo
import ui.friends.ClickCallback

/** Hands a click on a user to its listener (none set: nothing happens). */
object CallbackUtils {
    @JvmStatic
    fun dispatch(callback: ClickCallback?, item: UserInfo) {
        callback?.onClick(item)
    }
}

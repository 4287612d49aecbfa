package tracker

import appcontext.AppContextHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils

/**
 * String lookup and the short in-room tip the party code shows under this name.
 */
object EventTracker {
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = AppContextHolder.getApplication().getString(id, *args)

    /** Shows [text] as a short tip; [source] names the tip kind and [user] whom it is about. */
    @JvmStatic
    fun showTip(text: String, source: String, user: UserInfo?, extra: Any?) {
        ToastUtils.showToast(text)
    }
}

package navigation

import com.sylabex.ofo.business.home.HomeCardStackListener
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.network.LitNetError
import java.lang.ref.WeakReference

/** The navigators follow results steer; [main] is the home screen's. */
object Navigators {
    @JvmField
    val main = MainNavigator()
}

/**
 * Steers the home card stack after a follow the server refused: the refused card comes back
 * (the listener of the stack on screen registers itself, held weakly), and on the home tabs the
 * out-of-follows offer opens after it.
 */
class MainNavigator {
    private var homeStack: WeakReference<HomeCardStackListener>? = null

    fun attach(listener: HomeCardStackListener) {
        homeStack = WeakReference(listener)
    }

    /** A follow refused (code -710): the card comes back. */
    fun onFollowFailed(error: LitNetError) {
        homeStack?.get()?.scrollBack()
    }

    /** Out of follows (code -5) on the home tab [tab]: the card comes back and the tab's offer opens. */
    fun switchTab(model: OfoHomeModel, tab: String) {
        homeStack?.get()?.scrollBack()
        model.openTabPage(tab)
    }
}

package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent

/**
 * Shown when today's right swipes are used up while unlimited right swipes can be bought: it tells
 * the user so and reports the offer ("buy_right_swipe") for the page it was opened from.
 */
class BuyRightSwipeDialog : DialogFragment() {

    companion object {
        /** The page that opened the dialog ("home", "view_picture" or "personal"). */
        @JvmField
        var page: String = "home"

        /** The page name the purchase events of this offer carry: the page that opened it. */
        @JvmStatic
        val DEFAULT_PAGE_NAME: String
            get() = page

        /** The page name the offer's events carry, under the name the swipe-offer buttons read. */
        @JvmStatic
        val PAGE_NAME: String
            get() = page

        /** [page] under the name the settings menu sets it by. */
        @JvmStatic
        var pageName: String
            get() = page
            set(value) {
                page = value
            }
    }

    @set:JvmName("setCancelableValue")
    var cancelable: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        GAEvent("impr").also {
            it.putString("page_name", page)
            Analytics.putParams(it, "page_element", "buy_right_swipe", "campaign", "social")
        }
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.over_limit_today)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                GAEvent("click").also {
                    it.putString("page_name", page)
                    it.putString("page_element", "buy_right_swipe")
                    Analytics.putParams(it, "type", "cancel", "campaign", "social")
                }
                dismissAllowingStateLoss()
            }
            .create()
    }
}

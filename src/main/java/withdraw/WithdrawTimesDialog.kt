package withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylabex.bill.HiltCompatFragmentTwo
import com.sylabex.ofo.business.analyse.GAEvent
import views.ViewFinder

/**
 * Shown after withdraw (rewind) times were bought: the purchased count as "+times" in the same
 * success layout as the accost purchase; the button closes it. Set times and pageName before it is
 * shown.
 */
class WithdrawTimesDialog : HiltCompatFragmentTwo() {
    var times: Int = 0
    var pageName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(2131559178, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewFinder.findChildViewById<TextView>(2131361876, view)?.text = "+$times"
        ViewFinder.findChildViewById<View>(2131364481, view)?.setOnClickListener { dismissAllowingStateLoss() }
        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        event.putString("page_element", "buy_withdraw_success")
        event.track()
    }
}

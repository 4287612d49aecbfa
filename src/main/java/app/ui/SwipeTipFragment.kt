/*
 * Shows a dialog with the added duration and logs an impression event when its view is created.
 * pageName and hours are read at that point, so they must be set before the view is created.
 */
package app.ui

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogSwipeTipBinding
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher

/**
 * 右滑权益购买成功提示，展示增加的时长
 */
class SwipeTipFragment : DialogFragment() {

    var pageName: String = ""

    var hours: Int = 0

    lateinit var binding: DialogSwipeTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSwipeTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Up to 1 hour is singular, under 24 is plural hours, and anything else becomes whole days
        // by integer division: 36 gives +1 day and 72 gives +3 days.
        val hoursString = (hours).let {
            if (it <= 1) {
                "$it" to "hour"
            } else if (it < 24) {
                "$it" to "hours"
            } else {
                (it / 24).let { day ->
                    "$day" to if (day == 1) "day" else "days"
                }
            }
        }

        binding.infoView.text = "+${hoursString.first}"
        binding.badgeView.text = hoursString.second

        binding.subtitleView.setOnClickListener(ViewClickDispatcher(this, 21))

        // The event carries page_name together with fixed page_element and campaign values.
        GAEvent("impr").apply {
            putString("page_name", pageName)
        }.let {
            Analytics.putParams(it, "page_element", "buy_right_swipe_success", "campaign", "social")
        }
    }
}

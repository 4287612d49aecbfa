/*
 * Dialog shown after a successful buy-back; it displays the number of times gained as "+times".
 * `onCreateView` inflates the layout, looks up each required child in turn and builds a
 * `ThreeTextBinding`, or throws naming the first view it could not find. `onViewCreated` then
 * fills in the value text, sets the detail click handler and logs an impression tagged with
 * `pageName`. Set `times` and `pageName` before the view is created, or the defaults (0 and "")
 * are shown and logged.
 */
package ofo.diamond

import com.sylabex.compat.BaseDialogFragment
import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.TopCropImageView
import app.ui.binding.ThreeTextBinding
import util.ViewFinder

class BuyBackSuccessFragment : BaseDialogFragment() {
    lateinit var binding: ThreeTextBinding
    /**
     * Read only in `onViewCreated`, so later changes do not update the shown text.
     */
    var times: Int = ZERO

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.diamond_buy_success, null, false)
        // every view the layout requires has to be present
        var id = R.id.descText
        // `id` always holds the id of the latest lookup, so if one fails, the error at 214 names
        // that view.
        val descText = ViewFinder.findChildViewById(id, view) as TextView?
        if (descText != null) {
            // This check and those at 190 and 198 only confirm the view exists; those views are
            // not kept in the binding.
            id = 2131363249
            if (ViewFinder.findChildViewById(id, view) as TopCropImageView? != null) {
                id = 2131363384
                if (ViewFinder.findChildViewById(id, view) as ImageView? != null) {
                    id = R.id.detailText
                    val detailText = ViewFinder.findChildViewById(id, view) as TextView?
                    if (detailText != null) {
                        id = R.id.valueText
                        val valueText = ViewFinder.findChildViewById(id, view) as TextView?
                        if (valueText != null) {
                            id = 2131365590
                            if (ViewFinder.findChildViewById(id, view) as TextView? != null) {
                                val root = view as ConstraintLayout
                                binding = ThreeTextBinding(
                                    root,
                                    descText,
                                    detailText,
                                    valueText,
                                    1
                                )
                                // Returning here is the only normal exit; every other path falls
                                // through to the throw.
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a `times` of 3 shows "+3".
        binding.valueText.text = "+$times"

        binding.detailText.setOnClickListener(ViewClickDispatcher(this, 20))
        // The impression carries `pageName` as its page name, so an unset page name is logged as
        // an empty string.
        val event = GAEvent("impr").apply {
            putString("page_name", pageName)
        }
        Analytics.log(event, "page_element", "buy_back_times_success", "campaign", "social")
    }

    companion object {
        const val ZERO = 0
    }

    var pageName = ""
}

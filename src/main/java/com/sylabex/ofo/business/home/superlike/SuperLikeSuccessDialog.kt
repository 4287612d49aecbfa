/*
 * Shows the purchase success dialog with the number of super likes just added. onCreateView
 * inflates the layout, checking six views and keeping three of them in the binding; onViewCreated
 * writes the added count, makes a text close the dialog and builds an impression event labelled
 * with pageName.
 */
package com.sylabex.ofo.business.home.superlike

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ThreeTextBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.view.TopCropImageView
import views.ViewFinder

class SuperLikeSuccessDialog : SuperLikeDialogBase() {
    private lateinit var binding: ThreeTextBinding
    /**
     * Count added by the purchase, shown as "+5" when it is 5; it must be set before the view is
     * created.
     */
    @JvmField var plusTimes = 0
    /**
     * Per-instance label for the impression event, separate from SuperLikeBuyDialog's shared
     * pageName.
     */
    var pageName = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.diamond_buy_success, null, false)
        // id follows each lookup so that a missing view is named in the exception.
        var id = R.id.title
        val titleView = ViewFinder.findChildViewById(R.id.title, view) as TextView?
        if (titleView != null) {
            id = R.id.rankIV
            if ((ViewFinder.findChildViewById(R.id.rankIV, view) as TopCropImageView?) != null) {
                id = R.id.success_icon
                if ((ViewFinder.findChildViewById(R.id.success_icon, view) as ImageView?) != null) {
                    id = R.id.value
                    val value = ViewFinder.findChildViewById(R.id.value, view) as TextView?
                    if (value != null) {
                        id = R.id.plus_text
                        val plusText = ViewFinder.findChildViewById(R.id.plus_text, view) as TextView?
                        if (plusText != null) {
                            id = R.id.tips
                            if ((ViewFinder.findChildViewById(R.id.tips, view) as TextView?) != null) {
                                binding = ThreeTextBinding(view as ConstraintLayout, titleView, value, plusText, 2)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailText.text = "+$plusTimes"
        // Action 1 makes DismissClickListener treat this dialog as a SuperLikeSuccessDialog;
        // action 0 here would throw on the cast.
        binding.valueText.setOnClickListener(DismissClickListener(this, 1))
        GAEvent("impr").also { event ->
            event.putString("page_name", pageName)
            Analytics.putParams(event, "page_element", "buy_superlike_success", "campaign", "social")
        }
    }
}

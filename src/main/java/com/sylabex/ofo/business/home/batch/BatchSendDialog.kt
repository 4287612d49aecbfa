/*
 * Shows a dialog that cannot be cancelled, offering a batch send of requests. Its text shows the
 * request count and diamond cost read from AppConfigManager. onCreateView inflates the layout,
 * requires five child views and wraps them in a PartyBoostBinding. onViewCreated then fills the
 * count text, attaches BatchSendClickListener to two views, and plays a PAG asset chosen by the
 * current user's prefer_meet: boy, girl, or the "both" asset for any other value. It also tracks
 * an impression event. The binding must exist before onViewCreated reads it, so the order of these
 * two callbacks matters.
 */
package com.sylabex.ofo.business.home.batch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import app.ui.binding.PartyBoostBinding
import image.playPag
import org.libpag.PAGImageView
import util.ViewBindingUtils

class BatchSendDialog : Hilt_BatchFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container here.
        val rootView = inflater.inflate(R.layout.dialog_batch_send, null, false)
        // vId always holds the id currently being looked up, so when a lookup fails, the exception
        // below names that exact view.
        var vId = R.id.listView
        val view1 = ViewBindingUtils.findChildViewById(R.id.listView, rootView) as TextView?
        if (view1 != null) {
            vId = R.id.contentView
            val view2 = ViewBindingUtils.findChildViewById(R.id.contentView, rootView) as TextView?
            if (view2 != null) {
                vId = R.id.labelView
                val view3 = ViewBindingUtils.findChildViewById(R.id.labelView, rootView) as TextView?
                if (view3 != null) {
                    vId = R.id.icon
                    val view4 = ViewBindingUtils.findChildViewById(R.id.icon, rootView) as PAGImageView?
                    if (view4 != null) {
                        vId = R.id.countView
                        val view5 = ViewBindingUtils.findChildViewById(R.id.countView, rootView) as TextView?
                        if (view5 != null) {
                            // This point is reached only when listView, contentView, labelView,
                            // icon and countView were all found, checked in that order.
                            val view = PartyBoostBinding(
                                rootView as ConstraintLayout,
                                view1,
                                view2 as View,
                                view3 as View,
                                view4 as View,
                                view5 as View,
                                24
                            )
                            this.binding = view
                            return view.asConstraintLayout()
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns vId into a readable
        // name for the message.
        val viewRId = rootView.resources.getResourceName(vId)
        throw NullPointerException("Missing required view with ID: ".plus(viewRId))
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyBoostBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.let {
            super.onViewCreated(it, savedInstanceState)
            // These two settings together stop both outside touches and the back key from
            // dismissing the dialog.
            getDialog()?.setCanceledOnTouchOutside(false)
            getDialog()?.setCancelable(false)
            (getArguments()?.getBoolean("from_slide", false) ?: false).let { fromSlide ->
                (binding.countView as TextView).setText(
                    getString(
                        R.string.batch_send_requests,
                        (AppConfigManager.getAppConfig().batch_send_requests.request_times),
                        (AppConfigManager.getAppConfig().batch_send_requests.consume_diamonds)
                    )
                )
                // Both views share one listener class and differ only by the last argument, 0 here
                // and 1 below; fromSlide is passed to each.
                binding.titleView.setOnClickListener(BatchSendClickListener(this, fromSlide, 0))
                binding.iconView.setOnClickListener(BatchSendClickListener(this, fromSlide, 1))
                (binding.rankView as PAGImageView).playPag(
                    when (LoginModel.currentUser.prefer_meet) {
                        "boy" ->
                            "batch/batch_send_boys.pag"

                        "girl" ->
                            "batch/batch_send_girls.pag"

                        else ->
                            "batch/batch_send_both.pag"
                    }, 0, 6
                )
                // Only pageElement differs: new_guide when from_slide is true, confirm_batch_send
                // otherwise. Missing arguments or a missing key count as false.
                if (fromSlide) {
                    val event = GAEvent("impr")
                    event.pageElement("new_guide")
                    event.pageName("home")
                    event.campaign("batch_send_request")
                    event.track()
                } else {
                    val event = GAEvent("impr")
                    event.pageElement("confirm_batch_send")
                    event.pageName("home")
                    event.campaign("batch_send_request")
                    event.track()
                }
            }
        }
    }
}

/*
 * Inflates a dialog layout, looks up nine child views by numeric ID one after another, and packs
 * them into a VariantViewBinding whose root layout becomes the dialog's content. Each lookup
 * stores its ID before it runs, so if a view is absent the exception names the first one that
 * could not be found. After the view exists, onViewCreated puts a ViewClickDispatcher on the
 * binding's titleText and reports an impression event through SharedUtils. binding is assigned
 * only in onCreateView, so onViewCreated depends on that method having returned normally.
 */
package com.sylabex.ofo.business.home.tipsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VariantViewBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.views.ViewClickDispatcher
import com.sylabex.ofo.business.home.view.OfoAvatarView
import shared.SharedUtils
import views.ViewFinder

class AvatarGridFragment : BaseDialogFragment() {

    /**
     * Set only once every lookup has succeeded; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VariantViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching, so the view is returned unattached and
        // the dialog places it.
        val view = inflater.inflate(R.layout.dialog_avatar_diy, null, false)
        // Tracks the ID being looked up at each step, so the error message after the nested checks
        // reports the view that came back null.
        var id = 2131363249
        val image1 = ViewFinder.findChild(2131363249, view) as ImageView?
        if (image1 != null) {
            id = 2131364424
            val text1 = ViewFinder.findChild(2131364424, view) as TextView?
            if (text1 != null) {
                id = 2131365534
                val text2 = ViewFinder.findChild(2131365534, view) as TextView?
                if (text2 != null) {
                    id = 2131365535
                    val text3 = ViewFinder.findChild(2131365535, view) as TextView?
                    if (text3 != null) {
                        id = 2131365536
                        val text4 = ViewFinder.findChild(2131365536, view) as TextView?
                        if (text4 != null) {
                            id = 2131365590
                            val text5 = ViewFinder.findChild(2131365590, view) as TextView?
                            if (text5 != null) {
                                id = 2131365603
                                val avatar1 = ViewFinder.findChild(2131365603, view) as OfoAvatarView?
                                if (avatar1 != null) {
                                    id = 2131365604
                                    val avatar2 = ViewFinder.findChild(2131365604, view) as OfoAvatarView?
                                    if (avatar2 != null) {
                                        id = 2131365605
                                        val avatar3 = ViewFinder.findChild(2131365605, view) as OfoAvatarView?
                                        if (avatar3 != null) {
                                            // The root must be a ConstraintLayout or the cast
                                            // throws ClassCastException; the views are passed in
                                            // the order the constructor expects.
                                            binding = VariantViewBinding(
                                                view as ConstraintLayout, image1, text1, text2, text3,
                                                text4, text5, avatar1, avatar2, avatar3, 13
                                            )
                                            return binding.rootLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its "package:type/entry" name for the message,
        // and throws Resources.NotFoundException if the ID is unknown to the resources.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener(ViewClickDispatcher(this, 25))
        // The impression event is built and sent each time the view is created, so recreating the
        // dialog reports it again.
        val event = GAEvent("impr")
        event.putString("page_name", "")
        SharedUtils.putAndTrack(event, "page_element", "lack_diamonds", "campaign", "social")
    }

    companion object {
        const val defaultValue = 0
    }
}

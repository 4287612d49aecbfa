package com.sylabex.ofo.business.home.tipsdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.ui.binding.PartyViewBinding
import app.ui.binding.ViewHolderBinding
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.LoginModel
import views.ViewFinder

/**
 * Lists greeting messages; tapping one reports it through onItemSelected and dismisses the dialog.
 */
class TipsDialog : HiltTipsDialogBase() {
    var onItemSelected: ((String) -> Unit)? = null
    lateinit var binding: PartyViewBinding
    /**
     * -1 means nothing is selected; otherwise it is both the message index and the listView child
     * index.
     */
    var selectedIndex = -1

    override fun isNotFamilyMemberDialog(): Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558692, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131363794
        val listView = ViewFinder.findChild(2131363794, view) as FlowLayout?
        if (listView != null) {
            id = 2131365638
            val iconView = ViewFinder.findChild(2131365638, view) as ImageView?
            if (iconView != null) {
                id = 2131366077
                val titleView = ViewFinder.findChild(2131366077, view) as TextView?
                if (titleView != null) {
                    binding = PartyViewBinding(view as ConstraintLayout, listView, iconView, titleView, 6)
                    return binding.asConstraintLayout()
                }
            }
        }
        // Reached only when a lookup fails; id then names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedString = arguments?.getString("content").orEmpty()
        // Any country other than "IN" uses the "PH" list; a missing list leaves the dialog empty.
        val messageList =
        if (LoginModel.currentUser.country == "IN") {
            AppConfigManager.appConfig.be_friend_popup_greet["IN"] ?: ArrayList()
        }
        else {
            AppConfigManager.appConfig.be_friend_popup_greet["PH"] ?: ArrayList()
        }
        // Items are added in list order, so child index equals messageIndex, which
        // TipsClickListener relies on for getChildAt(selectedIndex).
        for ((messageIndex, message) in messageList.withIndex()) {
            addItem(context = context, index = messageIndex, message = message, selectedString = selectedString)
        }
        val event = n_2.m()
        event.pageName("topic")
        event.campaign("im")
        event.track()
    }

    private fun addItem(
        context: Context?, index: Int, message: String, selectedString: String
    ) {
        val listView = this.binding.listView
        val itemView = LayoutInflater.from(context).inflate(2131558945, null, false)
        val container = itemView as FrameLayout
        val bodyView = ViewFinder.findChild(2131365763, itemView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(2131365763)
            )
        val binding = ViewHolderBinding(container, container, bodyView)
        bodyView.text = message
        // Both flags must be set before selectedIndex is updated below, or the matching item's own
        // check would already see it taken and stay unselected.
        container.isSelected =
            TextUtils.equals(message, selectedString) && selectedIndex == -1
        bodyView.isSelected =
            TextUtils.equals(message, selectedString) && selectedIndex == -1
        // Only the first matching greeting starts out selected
        if (TextUtils.equals(message, selectedString) && selectedIndex == -1) {
            selectedIndex = index
        }
        container.setOnClickListener(TipsClickListener(binding, index, message))
        listView.addView(container)
    }

    private inner class TipsClickListener(
        val binding: ViewHolderBinding,
        val mIndex: Int,
        val message: String,

    ) : View.OnClickListener {
        override fun onClick(v: View) {
            binding.container.isSelected = true
            binding.bodyView.isSelected = true

            // Clear the selection of the previously chosen item
            if (selectedIndex != -1) {
                // Child index matches message index because items were added in order.
                val oneView = this@TipsDialog.binding.listView.getChildAt(selectedIndex)
                oneView.findViewById<FrameLayout>(2131362953).isSelected = false
                oneView.findViewById<TextView>(2131365763).isSelected = false
            }
            selectedIndex = mIndex

            val event = n_2.f()
            event.pageName("topic")
            event.campaign("im")
            // Falls back to an empty page element if the text is null.
            event.pageElement(binding.bodyView.text?.toString().orEmpty())
            event.track()
            // The callback runs before dismissal; with no callback set, only the event is tracked.
            onItemSelected?.invoke(message)
            dismissAllowingStateLoss()
        }
    }
}

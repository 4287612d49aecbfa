/*
 * Shows one purchase record, with its summary and its list of claims, read from a serialized
 * LikeBoxRecords in the fragment arguments. onCreateView inflates the layout and builds a binding
 * from eleven required child views, and throws with the missing view's resource name if any lookup
 * fails. onViewCreated dismisses when the records are absent. Otherwise it fills the header from
 * the summary info, the horizontal resource list from its resources and the lower list from the
 * claim entries. The back arrow closes the dialog and the qa view opens LikeBoxConfirmDialog.
 */
package com.sylabex.party.likebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding3
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils.dp
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import ui.grid.SpaceItemDecoration
import image.loadImage
import views.ViewLookup

class LikeBoxRecordDialog : RecordDialogHiltBase() {
    companion object {
        private const val KEY_RECORDS = "k"
    }

    /**
     * Read once, on first access. Missing arguments, a missing key or a value of another type all
     * give null, which onViewCreated handles by dismissing.
     */
    private val records by lazy {
        arguments?.getSerializable(KEY_RECORDS) as? LikeBoxRecords
    }

    /**
     * Set only when onCreateView finds every view; onViewCreated uses it as non-null.
     */
    private var binding: MultiLayoutBinding3? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.multi_layout3, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var missingId = 2131362082
        val avatar = ViewLookup.findChildViewById(missingId, view) as LitCornerImageView?
        if (avatar != null) {
            missingId = 2131362109
            val backArrow = ViewLookup.findChildViewById(missingId, view) as ImageView?
            if (backArrow != null) {
                missingId = 2131362144
                val iconImage = ViewLookup.findChildViewById(missingId, view) as ImageView?
                if (iconImage != null) {
                    missingId = 2131362491
                    val countText = ViewLookup.findChildViewById(missingId, view) as TextView?
                    if (countText != null) {
                        missingId = 2131363865
                        val headerLayout = ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?
                        if (headerLayout != null) {
                            missingId = 2131363894
                            val listView = ViewLookup.findChildViewById(missingId, view) as OfoListView?
                            if (listView != null) {
                                missingId = 2131364733
                                val qa = ViewLookup.findChildViewById(missingId, view) as ImageView?
                                if (qa != null) {
                                    missingId = 2131365139
                                    val resourceList = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
                                    if (resourceList != null) {
                                        missingId = 2131365490
                                        val statusLayout =
                                            ViewLookup.findChildViewById(missingId, view) as ConstraintLayout?
                                        if (statusLayout != null) {
                                            missingId = 2131365502
                                            val statusText = ViewLookup.findChildViewById(missingId, view) as TextView?
                                            if (statusText != null) {
                                                missingId = 2131365590
                                                val titleText =
                                                    ViewLookup.findChildViewById(missingId, view) as TextView?
                                                if (titleText != null) {
                                                    // Reached only when all eleven lookups succeeded:
                                                    // the binding is stored and its root is returned as
                                                    // the fragment's view.
                                                    return MultiLayoutBinding3(
                                                        view as ConstraintLayout, avatar, backArrow, iconImage,
                                                        countText, headerLayout, listView, qa, resourceList,
                                                        statusLayout, statusText, titleText
                                                    ).apply { binding = this }
                                                        .constraintRoot
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with missingId naming that view; its resource
        // name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here skips all setup, so the records!! reads below cannot meet null.
        if (records == null) {
            dismiss()
            return
        }

        // The non-null assertion holds because onCreateView either stored the binding or threw.
        binding!!.run {
            // The views onCreateView handed the binding, by the slot each went into.
            val avatar = footerView as LitCornerImageView
            val backArrow = badgeView as ImageView
            val listView = tertiaryView as OfoListView
            val resourceList = leftView as RecyclerView
            val statusBackground = rightView as ConstraintLayout
            val statusText = extraView as TextView
            val descriptionText = bottomView as TextView
            val qa = contentView as ImageView
            backArrow.setOnClickListener { dismiss() }
            qa.setOnClickListener { LikeBoxConfirmDialog.show(requireContext()) }
            val info = records!!.info
            // The same isAllClaimed flag picks both the status text and its background, so the two
            // always agree.
            statusText.setText(if (info.isAllClaimed) R.string.likebox_presented else R.string.likebox_gifting)
            statusBackground.setBackgroundResource(if (info.isAllClaimed) R.drawable.a_ic_likebox_presented else R.drawable.a_ic_likebox_presenting)
            val buyerInfo = info.buyerInfo
            // With no buyer info, the avatar and the description keep whatever the layout gives
            // them.
            if (buyerInfo != null) {
                avatar.loadImage(buyerInfo.avatar)
                descriptionText.text = getString(R.string.likebox_give_to, buyerInfo.nickname)
            }
            // Shows the remaining count over the total: for example, rewardCount 10 and
            // claimedCount 3 give "7/10".
            titleView.text =
                "${info.rewardCount - info.claimedCount}/${info.rewardCount}"

            resourceList.run {
                // The setup runs only while the RecyclerView has no adapter, so the spacing
                // decoration is added once per view. setResources runs every time, with the
                // current resources.
                if (adapter == null) {
                    adapter = LikeBoxResourceAdapter()
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    addItemDecoration(SpaceItemDecoration(0, dp(12f), 0))
                }
                (adapter as LikeBoxResourceAdapter).setResources(info.resources)
            }

            listView.run {
                // The claim list gets a PartyMultiTypeAdapter tied to this dialog, a vertical
                // layout, 12dp spacing, and a no-data text and image.
                recyclerView.adapter = PartyMultiTypeAdapter(this@LikeBoxRecordDialog)
                setEmptyViewText(getString(R.string.no_data))
                setEmptyViewResource(R.drawable.a_ic_no_data)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.addItemDecoration(SpaceItemDecoration(0, dp(this@LikeBoxRecordDialog, 12f), 0))
                // Every record arrives in the argument bundle, so loading more is turned off.
                setEnableLoadMore(false)
                val list = records!!.list
                // A null list is passed on as an empty one.
                setData(list ?: emptyList(), false, false)
            }
        }
    }
}

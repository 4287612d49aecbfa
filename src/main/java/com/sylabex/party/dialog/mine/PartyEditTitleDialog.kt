/*
 * Shows a dialog where the current user picks party titles from a paged list. onCreateView
 * inflates the layout and binds its required children into binding, or throws if one is missing.
 * onViewCreated then sets up the list, the click listeners and a footer row, and requests the
 * first page for the current user's virtual_uid. Two LiveData observers drive the rest of the
 * flow. List results fill the list and set whether the footer and bottom bar are visible, while a
 * title-order result shows a toast, posts an event and closes the dialog.
 */
package com.sylabex.party.dialog.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.ItemRowBinding
import app.ui.binding.PartyCardBinding
import event.UpdatePartyUserTitleEvent
import eventbus.EventCenter
import views.ViewFinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel

class PartyEditTitleDialog : PartyEditTitleDialogBase() {
    lateinit var binding: PartyCardBinding
    /**
     * Built on first use with a reference to this dialog; that first use is in onViewCreated, when
     * it is attached to the RecyclerView.
     */
    val adapter: PartyTitleAdapter by lazy {
        PartyTitleAdapter(this)
    }
    var titleList: List<PartyUserTitle> = ArrayList()
    /** The r_ids of the titles picked, in pick order (at most 10; the opener preselects the worn ones); saved as title_id_list. */
    var titles = ArrayList<String?>()
    /**
     * Sent as the page number to getPartyUserTitleList; it starts at 1.
     */
    var page = 1

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the dialog does.
     */
    val viewModel: PartyUserDetailModel by viewModels()
    /**
     * Must be assigned before any list result arrives, because the list observer reads it.
     */
    lateinit var footerViewBinding: ItemRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent and is not attached, so its root is the view
        // handed back as binding.root.
        val view = inflater.inflate(R.layout.party_edit_title_dialog, null, false)

        // Each required child is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.back_layout
        val flBottom = ViewFinder.findChildViewById(R.id.back_layout, view) as FrameLayout?
        if (flBottom != null) {
            missingId = R.id.fe_store_pro_dialog_close_arrow_iv
            val firstImage = ViewFinder.findChildViewById(R.id.fe_store_pro_dialog_close_arrow_iv, view) as AppCompatImageView?
            if (firstImage != null) {
                missingId = R.id.img_icon
                val secondImage = ViewFinder.findChildViewById(R.id.img_icon, view) as AppCompatImageView?
                if (secondImage != null) {
                    missingId = R.id.ic_arrow
                    val thirdImage = ViewFinder.findChildViewById(R.id.ic_arrow, view) as AppCompatImageView?
                    if (thirdImage != null) {
                        missingId = R.id.recycler_view
                        val listView = ViewFinder.findChildViewById(R.id.recycler_view, view) as OfoListView?
                        if (listView != null) {
                            missingId = R.id.despR_view
                            val firstText = ViewFinder.findChildViewById(R.id.despR_view, view) as TextView?
                            if (firstText != null) {
                                missingId = R.id.line
                                val secondText = ViewFinder.findChildViewById(R.id.line, view) as TextView?
                                if (secondText != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type fails here with a ClassCastException.
                                    binding = PartyCardBinding(
                                        view as ConstraintLayout,
                                        flBottom,
                                        firstImage,
                                        secondImage,
                                        thirdImage,
                                        listView,
                                        firstText,
                                        secondText,
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Holds the last id that was tried; for example, if recycler_view is absent, missingId was
        // set to it just before that lookup, and the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.recyclerView.adapter = adapter
        binding.recyclerView.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setEmptyViewResource(R.drawable.svg_empty)
        binding.recyclerView.setEmptyViewText(getString(R.string.empty))
        // Load-more requests from the list go through ListLoadCallback, which is bound to this
        // dialog.
        binding.recyclerView.setLoadDataListener(ListLoadCallback(this, 4))

        // Taps on child views inside list rows are routed through ClickDispatcher.
        adapter.onItemChildClickListener = ClickDispatcher(this, 19)
        (binding.badgeView as View).setOnClickListener(PartyEditTitleClickListener(this, DEFAULT_TYPE))
        // This uses the same listener class as badgeView just above; the two differ only by the
        // int passed in, DEFAULT_TYPE (0) for the badge and 1 for this view.
        binding.titleView.setOnClickListener(PartyEditTitleClickListener(this, 1))

        viewModel.getPartyUserTitleList(page, LoginModel.currentUser.virtual_uid, false, "")

        // The emitted value is ignored, so every emission shows the toast, posts
        // UpdatePartyUserTitleEvent and closes the dialog; dismissAllowingStateLoss avoids a
        // failure if the state has already been saved.
        LiveDataUtils.observe(this, viewModel.titleOrderLiveData) {
            ToastUtils.showToast(
                getString(R.string.pa_operate_success),
                R.mipmap.toast_img_green1,
                2,
            )
            EventCenter.getDefault().post(UpdatePartyUserTitleEvent())
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.partyUserTitleListLiveData) { result: ListResult<Any> ->
            binding.recyclerView.setData(result.data, result.loadMore, result.hasMore)
            // The footer shows only when the last page is reached and the list has items. For
            // example, hasMore false with 3 items shows it, while an empty list keeps it hidden.
            footerViewBinding.footerLl.visibility = if (!result.hasMore && adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
            // The bottom bar is hidden while the adapter holds no items.
            binding.flBottom.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
        }
        footerViewBinding = ItemRowBinding.inflate(LayoutInflater.from(requireContext()))
        footerViewBinding.footerLl.visibility = View.GONE
        // The footer row is built and hidden before it is passed to BaseQuickAdapter.A together
        // with the adapter.
        BaseQuickAdapter.A(adapter, footerViewBinding.root)
        binding.ivHelper.visibility = View.GONE
        binding.ivHelper.setOnClickListener(PartyCpMenuClickListener(6))

        // pageName, pageElement and campaign are set on the returned object before track() is
        // called on it.
        n_2.m().apply {
            pageName = "homepage"
            pageElement = "edit_title"
            campaign = "party"
        }.track()
        // The bottom bar starts hidden, and only the list observer shows it, once the adapter has
        // items.
        binding.flBottom.visibility = View.GONE
    }

    override fun isNotFamilyMemberDialog(): Boolean = false

    companion object {
        /**
         * This is the type passed to the badge view's click listener.
         */
        const val DEFAULT_TYPE = 0
    }
}

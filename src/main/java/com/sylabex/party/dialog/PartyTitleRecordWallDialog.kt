/*
 * Shows a dialog that lists a user's titles page by page, with a close button, a heading, and a
 * footer row. onCreateView inflates the layout and wraps four required child views in an
 * AvatarItemBinding, throwing if any of them is absent. onViewCreated reads the ids and gender
 * from the arguments and requests the first page from PartyUserDetailModel. It then observes the
 * title-list LiveData to fill the OfoListView and toggle the footer. Later pages go through
 * TitleRecordLoadDataListener, which is given this dialog and the same ids.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.AvatarItemBinding
import app.ui.binding.ItemRowBinding
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import ui.UiUtils

class PartyTitleRecordWallDialog : PartyTitleRecordWallDialogBase() {

    companion object {
        private const val INITIAL_OFFSET = 0
    }

    /**
     * The view model is scoped to this fragment through viewModels().
     */
    val viewModel: PartyUserDetailModel by viewModels()
    private lateinit var binding: AvatarItemBinding
    /** The titles list (the binding's thirdView). */
    private val recordList: OfoListView get() = binding.thirdView as OfoListView
    /** The text the binding keeps as extra. */
    private val fourthText: TextView get() = binding.extra as TextView
    private val adapter: PartyUserTitleAdapter by lazy {
        PartyUserTitleAdapter(2131558954, null)
    }
    @JvmField
    var pageIndex = INITIAL_OFFSET + 1

    private lateinit var footerViewBinding: ItemRowBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558751, null, false)
        // Holds the id currently being looked up, so that the exception below names the first view
        // that was not found.
        var missingId = 2131363413
        val firstView = UiUtils.findChildViewById(2131363413, view) as AppCompatImageView?
        if (firstView != null) {
            missingId = 2131363573
            val secondView = UiUtils.findChildViewById(2131363573, view) as AppCompatImageView?
            if (secondView != null) {
                missingId = 2131363888
                val thirdView = UiUtils.findChildViewById(2131363888, view) as OfoListView?
                if (thirdView != null) {
                    missingId = 2131366138
                    val fourthView = UiUtils.findChildViewById(2131366138, view) as TextView?
                    if (fourthView != null) {
                        binding = AvatarItemBinding(
                            view as ConstraintLayout,
                            firstView,
                            secondView,
                            thirdView,
                            fourthView,
                            13
                        )
                        return binding.root
                    }
                }
            }
        }
        // For example, if the second lookup returns null, missingId is still 2131363573, and that
        // resource's name is put in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each missing argument becomes an empty string; an empty virtualId rules out the own-wall
        // heading below.
        val userId = arguments?.getString("title_id")?:""
        val gender = arguments?.getString("gender")?:""
        val virtualId = arguments?.getString("virtualId")?:""
        // The first page is requested before the adapter and the observer are attached; its data
        // reaches the list only through the LiveData observer.
        viewModel.getPartyUserTitleList(pageIndex, virtualId, true, userId)
        recordList.recyclerView.adapter = adapter

        recordList.recyclerView.layoutManager = LinearLayoutManager(context)

        recordList.setEmptyViewResource(R.drawable.icon_empty_recordwall)
        recordList.setEmptyViewText(getString(R.string.above_no_titles))
        LiveDataUtils.observe(this, viewModel.partyUserTitleListLiveData) {
            recordList.setData(it.data, it.loadMore, it.hasMore)

            // The footer stays hidden while more pages remain or while the adapter has no items,
            // so it shows only after the last page of a non-empty list.
            if (it.hasMore || adapter.data.isEmpty()) {
                footerViewBinding.footerLl.visibility = View.GONE
            } else {
                footerViewBinding.footerLl.visibility = View.VISIBLE
            }
        }
        recordList.setLoadDataListener(TitleRecordLoadDataListener(this, virtualId, userId))
        binding.firstView.setOnClickListener {
            dismiss()
        }
        // The own-wall heading needs a non-empty virtualId equal to the current user's
        // virtual_uid; otherwise a gender of "girl" picks life_wall_v3 and anything else picks
        // life_wall_v2.
        fourthText.text =
            if (virtualId.isNotEmpty() && LoginModel.currentUser.virtual_uid == virtualId)
                getString(R.string.high_wall_v3)
            else if (TextUtils.equals("girl", gender))
                getString(R.string.life_wall_v3)
            else getString(R.string.life_wall_v2)
        // The footer starts hidden and is attached to the adapter; the observer above later
        // toggles its visibility.
        footerViewBinding = ItemRowBinding.inflate(LayoutInflater.from(requireContext()))
        footerViewBinding.footerLl.visibility = View.GONE
        adapter.addFooterView((footerViewBinding.root))
        // Sets pageName, pageElement and campaign on the object returned by n_2.m(), then calls
        // track on it.
        n_2.m().apply {
            pageName="homepage"
            pageElement="my_titles"
            campaign="party"
        }.track()
    }

    override fun isNotFamilyMemberDialog(): Boolean= false

}

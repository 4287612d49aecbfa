/*
 * Shows another user's gifts in a four-column grid that loads once, with no paging. On view
 * creation it tracks an analytics event carrying the user id from the fragment arguments. It then
 * wires the view model's gift and error LiveData into the list, sets up the list's loader and
 * adapter, and only after that calls refresh(), so observers already exist when loading starts.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel
import app.ui.binding.ViewHolderBinding

class AllGiftsDialog: AllGiftsDialogBase() {

    lateinit var dialogAllGiftsBinding: ViewHolderBinding

    /**
     * Read lazily, after arguments are set; a missing bundle or key yields an empty string rather
     * than null.
     */
    val virtualUserId: String by lazy { arguments?.getString("virtual_user_id") ?: "" }

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes but is
     * not shared with the activity.
     */
    val viewModel: PartyUserDetailModel by viewModels()

    override fun isNotFamilyMemberDialog()  = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogAllGiftsBinding = ViewHolderBinding.inflate(inflater, container)
        return dialogAllGiftsBinding.constraintContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = Analytics.newEvent("personal", "all_gifts", "common")
        event.putString("other_user_id", virtualUserId)
        event.track()
        // Each emission hands its all_gifts list to the list view for display.
        viewModel.allGiftsLiveData.observe(this) {
            dialogAllGiftsBinding.ofoList.setData(it.all_gifts, false, false)
        }
        viewModel.error.observe(this) {
            // A null error still reaches finishLoading, with an empty message, but the toast only
            // shows when a message exists.
            dialogAllGiftsBinding.ofoList.finishLoading(it?.message ?: "", false)
            it?.message?.let { msg -> ToastUtils.toastLong(msg, 0, 3) }
        }

        with(dialogAllGiftsBinding.ofoList) {
            // With load-more off, the single refresh() below is the only load that fills the grid.
            setEnableLoadMore(false)
            setLoadDataListener(MultiCallbackAdapter(this@AllGiftsDialog, 23))
            with(recyclerView) {
                // Four gift cells per row.
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = MultiItemAdapter(22, this@AllGiftsDialog)
            }
            // The first page (the list's refresh asks its loader for page one).
            refresh()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}

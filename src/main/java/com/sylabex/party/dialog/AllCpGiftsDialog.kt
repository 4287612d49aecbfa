/*
 * Shows the viewed user's couple gifts in a four-column grid fed by PartyUserDetailModel.
 * onViewCreated logs an analytics event with the user id, observes the model's page results and
 * errors, sets up the list's loader and adapter, then calls refresh so the first page is
 * requested.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ViewHolderBinding
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserDetailModel

/**
 * The couple gifts a user received ("virtual_user_id" argument), four a row, loaded page by page
 * (MultiCallbackAdapter kind 22 asks the model for the next page).
 */
class AllCpGiftsDialog : AllCpGiftsDialogBase() {

    lateinit var binding: ViewHolderBinding

    /**
     * Read once, on first access; a missing argument or arguments bundle gives an empty id.
     */
    val virtualUserId: Lazy<String> = lazy { arguments?.getString("virtual_user_id") ?: "" }

    val viewModel: Lazy<PartyUserDetailModel> = viewModels()

    override fun isNotFamilyMemberDialog() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewHolderBinding.inflate(inflater, container)
        return binding.constraintContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = Analytics.newEvent("personal", "all_cp_gifts", "common")
        event.putString("other_user_id", virtualUserId.value)
        event.track()
        // Each result hands the list its items along with the model's load-more and has-more
        // flags.
        viewModel.value.allCpGiftsLiveData.observe(this) {
            binding.ofoList.setData(it.data, it.loadMore, it.hasMore)
        }
        // An error ends the list's loading state with its message, or an empty one when the error
        // is null; the long toast shows only when a message exists.
        viewModel.value.error.observe(this) {
            binding.ofoList.finishLoading(it?.message ?: "", false)
            it?.message?.let { msg -> ToastUtils.toastLong(msg, 0, 3) }
        }
        with(binding.ofoList) {
            setLoadDataListener(MultiCallbackAdapter(this@AllCpGiftsDialog, 22))
            with(recyclerView) {
                layoutManager = GridLayoutManager(requireContext(), 4)
                adapter = MultiItemAdapter(22, this@AllCpGiftsDialog)
            }
            // The first page (the list's refresh asks its loader for page one).
            refresh()
        }
    }
}

/*
 * A dialog fragment for creating a poll. It closes at once when there is no current party session.
 * Otherwise it caps the title field at 40 characters, shows four duration choices in a four-column
 * grid, and lists option rows in a vertical list seeded with three entries. A launch result from
 * the view model closes the dialog, and an error shows a toast; both first hide the loading
 * indicator. isSubmittable reads the title field and the options adapter, so it is valid only
 * after onViewCreated has assigned them.
 */
package com.sylabex.party.vote

import app.ui.binding.DialogPartyVoteByOptionBinding

import app.gift.adapter.GiftPanelAdapter
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.dialog.PartyMultiTypeAdapter
import com.sylabex.party.ranking.RankingClickListener
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.MaxHeightScrollView
import app.ui.binding.MultiLayoutBinding2
import ui.textwatch.MultiTextWatcher
import viewutil.ViewFinder
import java.util.Date

class PartyVoteByOptionDialog : PartyVoteByOptionDialogBase() {
    lateinit var binding: DialogPartyVoteByOptionBinding
    val viewModel: PartyVoteModel by viewModels()
    var partyInfo: PartySession? = null
    var startDate: Date? = null
    /**
     * Null until onViewCreated builds it, so reads before that see no adapter.
     */
    var durationAdapter: GiftPanelAdapter? = null

    /** The duration row, under the name the shared click handler uses. */
    val voteAdapter: GiftPanelAdapter? get() = durationAdapter
    lateinit var partyVoteOptionAdapter: PartyMultiTypeAdapter

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding is kept so later calls, including isSubmittable,
        // can reach the title field and lists.
        val binding = DialogPartyVoteByOptionBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips all wiring, so the lateinit options adapter stays unset on this
        // path.
        val currentSession = PartyModel.getInstance().currentSession
        if (currentSession == null) {
            dismissAllowingStateLoss()
            return
        }
        this.partyInfo = currentSession
        val viewModel2 = this.viewModel
        // Each observer is tied to this fragment's lifecycle, so no callbacks arrive after it is
        // destroyed.
        LiveDataUtils.observe(this, viewModel2.launchResult) { _: Any? ->
            hideLoading()
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel2.errorEventAlias) { it: LitNetError ->
            hideLoading()
            // An error without a message only hides the loading indicator, with no toast.
            val message = it.message
            if (message != null) {
                ToastUtils.showToast(message, 0, 3)
            }
        }
        (this.binding.iconJ as EditText).setFilters(
            arrayOf<InputFilter?>(
                *arrayOf<InputFilter?>(InputFilter.LengthFilter(40))
            )
        )
        (this.binding.iconJ as EditText).addTextChangedListener(MultiTextWatcher(this, 23))
        this.durationAdapter = GiftPanelAdapter(2)
        (this.binding.coverImage as RecyclerView).setLayoutManager(GridLayoutManager(this.requireContext(), 4))
        // Four labels in a grid of four columns fit in a single row.
        durationAdapter?.C(listOf("3 mins", "5 mins", "10 mins", "Other"))
        durationAdapter?.o = ClickDispatcher(this, 24)
        (this.binding.coverImage as RecyclerView).setAdapter(this.durationAdapter)
        val partyVoteOptionAdapter = PartyMultiTypeAdapter(this)
        this.partyVoteOptionAdapter = partyVoteOptionAdapter
        (this.binding.iconG as RecyclerView).setItemViewCacheSize(0)
        (this.binding.iconG as RecyclerView).getRecycledViewPool().setMaxRecycledViews(0, 0)
        (this.binding.iconG as RecyclerView).setLayoutManager(LinearLayoutManager(this.requireContext()))
        (this.binding.iconG as RecyclerView).setAdapter(this.partyVoteOptionAdapter)
        // The list starts with three entries, two of type 0 and one of type 2.
        val arrayList: ArrayList<VoteEditOptionInfo> = ArrayList<VoteEditOptionInfo>()
        arrayList.add(VoteEditOptionInfo(0))
        arrayList.add(VoteEditOptionInfo(0))
        arrayList.add(VoteEditOptionInfo(2))
        val partyVoteOptionAdapter2 = this.partyVoteOptionAdapter
        partyVoteOptionAdapter2.C(arrayList.toMutableList<Any>())
        this.binding.titleText.setOnClickListener(RankingClickListener(this, 6))
        this.binding.subtitleText.setOnClickListener(VoteDialogClickListener(0))
    }

    companion object {
        @JvmField
        val DEFAULT_INT: Int = 0

        // A poll can be created once it has a title and at least two options.
        @JvmStatic
        fun isSubmittable(partyVoteByOptionDialog: PartyVoteByOptionDialog): Boolean {
            // Example: a title of "  " trims to length 0, so the result is false even with three
            // valid options.
            var valid = false
            if ((partyVoteByOptionDialog.binding.iconJ as EditText).getText().trim().length != 0) {
                if (partyVoteByOptionDialog.partyVoteOptionAdapter.getValidOptions().size >= 2) {
                    valid = true
                }
            }
            return valid
        }
    }
}

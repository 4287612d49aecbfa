package com.sylabex.party.vote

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

/**
 * Dialog for creating an option poll: a title of at most 40 characters, a duration picked from
 * four presets, and an editable list of options. It closes itself once the view model reports a
 * launch result.
 */
class PartyVoteByOptionDialog : PartyVoteByOptionDialogBase() {
    lateinit var binding: MultiLayoutBinding2
    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel: PartyVoteModel by viewModels()
    var partyInfo: PartySession? = null
    var startDate: Date? = null
    var durationAdapter: GiftPanelAdapter? = null

    /** The duration row, under the name the shared click handler uses. */
    val voteAdapter: GiftPanelAdapter? get() = durationAdapter
    lateinit var partyVoteOptionAdapter: PartyMultiTypeAdapter

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    /**
     * Builds the binding by hand. Every listed view is required, and the first missing one aborts
     * creation with a NullPointerException naming its resource, so the dialog never shows with a
     * partial layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating with a null parent means layout params declared on the root element are not
        // applied. The root must be a ConstraintLayout or the cast below throws
        // ClassCastException.
        val view = inflater.inflate(com.sylabex.party.R.layout.party_vote_by_option_dialog, null, false)
        val rootView = view as ConstraintLayout
        val coverImage: ConstraintLayout? =
            ViewFinder.findChildView(com.sylabex.party.R.id.cover_image, view) as ConstraintLayout?
        if (coverImage != null) {
            val panelLayout: ConstraintLayout? =
                ViewFinder.findChildView(com.sylabex.party.R.id.panel_layout, view) as ConstraintLayout?
            if (panelLayout != null) {
                val iconJ: EditText? = ViewFinder.findChildView(com.sylabex.party.R.id.iconJ, view) as EditText?
                if (iconJ != null) {
                    val mancon: MaxHeightScrollView? =
                        ViewFinder.findChildView(com.sylabex.party.R.id.mancon, view) as MaxHeightScrollView?
                    if (mancon != null) {
                        val megaburst: RecyclerView? =
                            ViewFinder.findChildView(com.sylabex.party.R.id.megaburst, view) as RecyclerView?
                        if (megaburst != null) {
                            val moveup: RecyclerView? =
                                ViewFinder.findChildView(com.sylabex.party.R.id.moveup, view) as RecyclerView?
                            if (moveup != null) {
                                val textSwitcher: SwitchCompat? = ViewFinder.findChildView(
                                    com.sylabex.party.R.id.text_switcher,
                                    view
                                ) as SwitchCompat?
                                if (textSwitcher != null) {
                                    val titleText: TextView? =
                                        ViewFinder.findChildView(com.sylabex.party.R.id.title_text, view) as TextView?
                                    if (titleText != null) {
                                        val voice10: TextView? =
                                            ViewFinder.findChildView(com.sylabex.party.R.id.voice10, view) as TextView?
                                        if (voice10 != null) {
                                            val voice11: TextView? =
                                                ViewFinder.findChildView(com.sylabex.party.R.id.voice11, view) as TextView?
                                            if (voice11 != null) {
                                                val voice12: TextView? =
                                                    ViewFinder.findChildView(com.sylabex.party.R.id.voice12, view) as TextView?
                                                if (voice12 != null) {
                                                    val voice13: TextView? =
                                                        ViewFinder.findChildView(
                                                            com.sylabex.party.R.id.voice13,
                                                            view
                                                        ) as TextView?
                                                    if (voice13 != null) {
                                                        val voice14: TextView? =
                                                            ViewFinder.findChildView(
                                                                com.sylabex.party.R.id.voice14,
                                                                view
                                                            ) as TextView?
                                                        if (voice14 != null) {
                                                            val subtitleTxt: TextView? =
                                                                ViewFinder.findChildView(
                                                                    com.sylabex.party.R.id.subtitle_txt,
                                                                    view
                                                                ) as TextView?
                                                            if (subtitleTxt != null) {
                                                                // Arguments are positional, so their order must
                                                                // follow the MultiLayoutBinding2 constructor.
                                                                // Swapping two views of the same type would compile
                                                                // and bind the wrong widget.
                                                                binding = MultiLayoutBinding2(
                                                                    rootView,
                                                                    coverImage,
                                                                    panelLayout,
                                                                    iconJ,
                                                                    mancon,
                                                                    megaburst,
                                                                    moveup,
                                                                    textSwitcher,
                                                                    titleText,
                                                                    voice10,
                                                                    voice11,
                                                                    voice12,
                                                                    voice13,
                                                                    voice14,
                                                                    subtitleTxt
                                                                )
                                                                return binding.root
                                                            } else {
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        view.getResources().getResourceName(
                                                                            com.sylabex.party.R.id.subtitle_txt
                                                                        )
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    view.getResources().getResourceName(
                                                                        com.sylabex.party.R.id.voice14
                                                                    )
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                view.getResources().getResourceName(
                                                                    com.sylabex.party.R.id.voice13
                                                                )
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            view.getResources().getResourceName(
                                                                com.sylabex.party.R.id.voice12
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        view.getResources().getResourceName(
                                                            com.sylabex.party.R.id.voice11
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    view.getResources().getResourceName(
                                                        com.sylabex.party.R.id.voice10
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view.getResources().getResourceName(
                                                    com.sylabex.party.R.id.title_text
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.getResources().getResourceName(
                                                com.sylabex.party.R.id.text_switcher
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.getResources().getResourceName(
                                            com.sylabex.party.R.id.moveup
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.getResources().getResourceName(
                                        com.sylabex.party.R.id.megaburst
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.getResources().getResourceName(
                                    com.sylabex.party.R.id.mancon
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                com.sylabex.party.R.id.iconJ
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(
                            com.sylabex.party.R.id.panel_layout
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        com.sylabex.party.R.id.cover_image
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an active session there is nothing to create a poll for, so the dialog closes
        // before any observer or adapter is set up. That leaves partyVoteOptionAdapter
        // uninitialised, and isSubmittable reads it.
        val currentSession = PartyModel.getInstance().currentSession
        if (currentSession == null) {
            // The state-loss variant avoids an IllegalStateException when this runs after the host
            // has saved its state.
            dismissAllowingStateLoss()
            return
        }
        // Captured once, so later session changes are not seen by this dialog.
        this.partyInfo = currentSession
        val viewModel2 = this.viewModel
        // Any launch result, whatever its value, ends the flow: loading is hidden and the dialog
        // closes.
        LiveDataUtils.observe(this, viewModel2.launchResult) { _: Any? ->
            hideLoading()
            dismissAllowingStateLoss()
        }
        // Errors only hide loading and toast the message, leaving the dialog open with the entered
        // input. An error without a message shows nothing.
        LiveDataUtils.observe(this, viewModel2.errorEventAlias) { it: LitNetError ->
            hideLoading()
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
        // Four duration labels in a four-column grid fit on one row, with "Other" last.
        this.durationAdapter = GiftPanelAdapter(2)
        (this.binding.coverImage as RecyclerView).setLayoutManager(GridLayoutManager(this.requireContext(), 4))
        durationAdapter?.C(listOf("3 mins", "5 mins", "10 mins", "Other"))
        durationAdapter?.o = ClickDispatcher(this, 24)
        (this.binding.coverImage as RecyclerView).setAdapter(this.durationAdapter)
        val partyVoteOptionAdapter = PartyMultiTypeAdapter(this)
        this.partyVoteOptionAdapter = partyVoteOptionAdapter
        (this.binding.iconG as RecyclerView).setItemViewCacheSize(0)
        (this.binding.iconG as RecyclerView).getRecycledViewPool().setMaxRecycledViews(0, 0)
        (this.binding.iconG as RecyclerView).setLayoutManager(LinearLayoutManager(this.requireContext()))
        (this.binding.iconG as RecyclerView).setAdapter(this.partyVoteOptionAdapter)
        // Seeds two entries of kind 0 followed by one of kind 2; isSubmittable needs at least two
        // valid options from this list.
        val arrayList: ArrayList<VoteEditOptionInfo> = ArrayList<VoteEditOptionInfo>()
        arrayList.add(VoteEditOptionInfo(0))
        arrayList.add(VoteEditOptionInfo(0))
        arrayList.add(VoteEditOptionInfo(2))
        val partyVoteOptionAdapter2 = this.partyVoteOptionAdapter
        partyVoteOptionAdapter2.C(arrayList)
        this.binding.titleText.setOnClickListener(RankingClickListener(this, 6))
        this.binding.subtitleText.setOnClickListener(PartyVoteClickListener(0))
    }

    companion object {
        /**
         * Exposed to Java callers as a plain static field.
         */
        @JvmField
        val DEFAULT_INT: Int = 0

        // A poll can be created once it has a title and at least two options.
        @JvmStatic
        fun isSubmittable(partyVoteByOptionDialog: PartyVoteByOptionDialog): Boolean {
            // Whitespace-only titles count as empty. This reads lateinit properties, so calling it
            // before onViewCreated has finished, or after a dismissal for a missing session,
            // throws UninitializedPropertyAccessException.
            var valid = false
            if ((partyVoteByOptionDialog.binding.iconJ as EditText).getText().trim().length != 0) {
                // Two rows are enough only if both appear in getValidOptions(); the number of rows
                // in the list is not checked.
                if (partyVoteByOptionDialog.partyVoteOptionAdapter.getValidOptions().size >= 2) {
                    valid = true
                }
            }
            return valid
        }
    }
}

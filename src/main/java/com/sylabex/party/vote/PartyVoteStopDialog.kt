/*
 * Shows a dialog with two action rows for the vote named by the "pollId" argument, and closes
 * itself once the view model reports an update. onCreateView inflates the layout, checks that each
 * required child exists and keeps the two rows. onViewCreated then reads the poll id, subscribes
 * to the view model's result and error streams, and wires each row to a PartyVoteStopClickListener
 * with index 0 or 1. A successful update hides the loading state and dismisses the dialog; an
 * error hides it and shows the message as a toast.
 */
package com.sylabex.party.vote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import common.ViewFinder
import app.ui.binding.MultiTypeBinding

class PartyVoteStopDialog : PartyVoteStopDialogBase() {

    /**
     * Assigned only in onCreateView after every child is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiTypeBinding

    /**
     * Fragment-scoped view model, created lazily on first access, which here happens in
     * onViewCreated.
     */
    val viewModel: PartyVoteModel by viewModels()

    /**
     * Readable from outside but written only in onViewCreated; stays null when the arguments carry
     * no "pollId".
     */
    var pollId : String? = null
        private set

    /** The two action rows: end the vote early, and close (conclude) it. */
    private var endEarlyRow: View? = null
    private var concludeRow: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built, so any other root type fails with ClassCastException.
        val view = inflater.inflate(2131558775, null, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = 2131362351
        val layout = ViewFinder.findChildViewById(2131362351, view) as ConstraintLayout?
        if (layout != null) {
            missingId = 2131362373
            val layout1 = ViewFinder.findChildViewById(2131362373, view) as ConstraintLayout?
            if (layout1 != null) {
                missingId = 2131365746
                val text1 = ViewFinder.findChildViewById(2131365746, view) as TextView?
                if (text1 != null) {
                    missingId = 2131365747
                    val text2 = ViewFinder.findChildViewById(2131365747, view) as TextView?
                    if (text2 != null) {
                        missingId = 2131365816
                        val text3 = ViewFinder.findChildViewById(2131365816, view) as TextView?
                        if (text3 != null) {
                            missingId = 2131365817
                            val text4 = ViewFinder.findChildViewById(2131365817, view) as TextView?
                            if (text4 != null) {
                                binding = MultiTypeBinding(
                                    view as ConstraintLayout, layout, layout1, text1, text2, text3, text4
                                )
                                // These are the same view objects as the binding's two layouts.
                                endEarlyRow = layout
                                concludeRow = layout1
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that child's id, which is
        // turned into a resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a "pollId" argument the method returns here, so no observers or click listeners
        // are attached and the rows do nothing.
        pollId = arguments?.getString("pollId") ?: return

        LiveDataUtils.observe(this, viewModel.updateResult) {
            hideLoading()
            dismissAllowingStateLoss()
        }

        // A null error message shows no toast, but the loading state is still hidden.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { error: LitNetError ->
            hideLoading()
            error.message?.let {
                ToastUtils.showToast(it, 0, 3)
            }
        }

        // Each row asks for confirmation first; PartyVoteStopListener then sends the update, and
        // updateResult closes this sheet.
        endEarlyRow?.setOnClickListener(PartyVoteStopClickListener(this, 0))
        concludeRow?.setOnClickListener(PartyVoteStopClickListener(this, 1))
    }
}

/*
 * Lists the winners of a gift grab in a dialog with a transparent window. show copies the winners
 * into the arguments under "key" and hands the dialog to AvatarNavigator with a fixed tag.
 * winnersLazy reads them back, giving an empty list when they are absent. onCreateView builds the
 * binding from three views. onStart clears the window background. onViewCreated either dismisses
 * at once, when there is nothing to show, or wires the close icon and fills the RecyclerView.
 */
package com.sylabex.party.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartyViewBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.party.entity.GiftGrabWinner
import app.common.CommonHelper
import tracker.ActivityTracker
import views.ViewLookup

/**
 * 紅包中獎者
 */
class GiftGrabWinnersDialog : BaseDialogFragment() {

    companion object {
        /** The winners of a gift grab, over activity. */
        @JvmStatic
        fun show(activity: android.app.Activity, winners: List<GiftGrabWinner>) {
            com.sylabex.party.AvatarNavigator.show(activity, GiftGrabWinnersDialog(), Bundle().apply {
                // The list is copied into an ArrayList because putSerializable needs a
                // Serializable, and the List interface is not one.
                putSerializable("key", ArrayList(winners))
            }, "GiftGrabWinnersDialog")
        }
    }

    /**
     * Assigned in onCreateView; onViewCreated asserts it is non-null.
     */
    var binding: PartyViewBinding? = null
    private val winnersLazy = lazy {
        // The cast cannot check element types, so only the List itself is verified; a missing or
        // non-List value falls back to emptyList().
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable("key") as? List<GiftGrabWinner>) ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBaseDialogFragment_TransparentBgDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.avatar, null, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view.
        var missingId = R.id.close_iv
        val closeIv = ViewLookup.findChildViewById(R.id.close_iv, v) as ImageView?
        if (closeIv != null) {
            missingId = R.id.content_layout
            val contentLayout = ViewLookup.findChildViewById(R.id.content_layout, v) as ConstraintLayout?
            if (contentLayout != null) {
                missingId = R.id.winner_rv
                val winnerRv = ViewLookup.findChildViewById(R.id.winner_rv, v) as RecyclerView?
                if (winnerRv != null) {
                    // The root view must be a ConstraintLayout. The binding is stored through
                    // also() before its root is returned.
                    return PartyViewBinding(v as ConstraintLayout, closeIv, contentLayout, winnerRv, 4)
                        .also { binding = it }
                        .root
                }
            }
        }
        // One of the views the binding needs is missing from the layout
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists, so that only the layout's own drawing
        // shows.
        dialog?.window?.let { CommonHelper.setWindowBackgroundColor(Color.TRANSPARENT, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val winners = winnersLazy.value
        // With no winners, the dialog closes at once. dismissAllowingStateLoss also works after
        // state has been saved, and the return keeps the binding from being used.
        if (winners.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding!!.run {
            // The binding keeps the close icon as listView and the winners list as labelView.
            (listView as ImageView).setOnClickListener (DialogDismissClickListener(listView as ImageView,this@GiftGrabWinnersDialog, 0))
            val adapter = PartyMultiTypeAdapter(
                this@GiftGrabWinnersDialog
            )
            // Winners are copied into a MutableList<Any> to match the parameter type of the
            // adapter's C.
            adapter.C(winners.toMutableList<Any>())
            (labelView as RecyclerView).adapter = adapter
            (labelView as RecyclerView).layoutManager = LinearLayoutManager(context ?: ActivityTracker.appContext()!!)
        }
    }
}

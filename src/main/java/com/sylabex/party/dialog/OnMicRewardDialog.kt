/*
 * Shows a small dialog for an on-mic reward passed in the arguments under key "k". onCreate
 * applies a fixed style. onCreateView inflates the layout and collects its required child views
 * into an ItemActionRowBinding. onViewCreated fills in the title and the "+ amount" subtitle and
 * wires a throttled close button, and it relies on onCreateView having set binding first.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.sylabex.ofo.util.throttleClick
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemActionRowBinding
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.entity.OnMicReward
import util.ViewFinder

internal class OnMicRewardDialog : BaseDialogFragment() {

    private var binding: ItemActionRowBinding? = null
    /**
     * Read once on first access. A missing bundle, a missing key or a value of another type all
     * give null.
     */
    private val _onMicReward by lazy {
        arguments?.getSerializable("k") as? OnMicReward
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = 2131951904
        // DEFAULT_FLAG is 0, which DialogFragment treats as STYLE_NORMAL, so only the theme
        // resource changes the look.
        setStyle(DEFAULT_FLAG, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558695, null, false)
        // id of the first child view that could not be found
        var missingId = 2131362509
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it. For example, if every view but the subtitle exists, the error names the
        // subtitle's id.
        val closeIv = ViewFinder.findChildView(2131362509, view) as ImageView?
        if (closeIv != null) {
            missingId = 2131362519
            val imageView = ViewFinder.findChildView(2131362519, view) as ImageView?
            if (imageView != null) {
                missingId = 2131362567
                // This view is only checked for presence and is not passed into the binding.
                if (ViewFinder.findChildView(2131362567, view) as ConstraintLayout? != null) {
                    missingId = 2131365590
                    val titleText = ViewFinder.findChildView(2131365590, view) as TextView?
                    if (titleText != null) {
                        missingId = 2131366349
                        val contentLayout = ViewFinder.findChildView(2131366349, view) as LinearLayout?
                        if (contentLayout != null) {
                            missingId = 2131366354
                            val subtitleText = ViewFinder.findChildView(2131366354, view) as TextView?
                            if (subtitleText != null) {
                                val root = view as ConstraintLayout
                                binding = ItemActionRowBinding(
                                    root, closeIv, imageView, titleText, contentLayout, subtitleText
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The id is turned into its resource name for the
        // message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val reward1 = _onMicReward
        // Without a reward the dialog closes at once and nothing is bound.
        if (reward1 == null) {
            dismiss()
            return
        }
        // binding!! throws if onCreateView did not assign it.
        val binding1 = binding!!
        binding1.closeIv.onBlockClick {
            dismiss()
        }
        binding1.titleText.text = reward1.name
        // For example, a reward of 50 shows as "+ 50".
        binding1.subtitleText.text = "+ " + reward1.reward
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}

/** A click that is let through at most once every 500 ms (repeated taps are blocked). */
private fun View.onBlockClick(block: (View) -> Unit) = throttleClick(block)

/*
 * Shows a confirmation dialog whose title, body and two button labels come from its arguments
 * bundle. onCreateView inflates the layout, finds five required children by id and wraps them in a
 * PartyBoostBinding, and throws if any child is missing. onViewCreated then fills or hides the
 * texts and attaches AvatarDialogClickListener with types 0, 1 and 2. The caller must set
 * factoryInfo for the buttons to report the choice or start a purchase; without it, they only
 * dismiss.
 */
package com.sylabex.party.avatar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.PartyBoostBinding
import ui.WindowHelper
import util.ViewFinder

class AvatarConfirmDialogFragment : DialogFragment() {
    var factoryInfo: AvatarFactoryHelper? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PartyBoostBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_ai_avatar_confirm, null, false)
        // Each lookup updates missingId, so a missing child is reported by its own id
        var missingId = 2131362260
        val firstTextView = ViewFinder.findChildViewById(2131362260, view) as TextView?
        if (firstTextView != null) {
            missingId = 2131362564
            val secondTextView = ViewFinder.findChildViewById(2131362564, view) as TextView?
            if (secondTextView != null) {
                missingId = 2131363447
                val iconView = ViewFinder.findChildViewById(2131363447, view) as ImageView?
                if (iconView != null) {
                    missingId = 2131364481
                    val thirdTextView = ViewFinder.findChildViewById(2131364481, view) as TextView?
                    if (thirdTextView != null) {
                        missingId = 2131365590
                        val fourthTextView = ViewFinder.findChildViewById(2131365590, view) as TextView?
                        if (fourthTextView != null) {
                            // All five children exist at this point; view is cast to LinearLayout,
                            // so the layout root must be one.
                            binding = PartyBoostBinding(
                                view as LinearLayout,
                                firstTextView,
                                secondTextView,
                                iconView,
                                thirdTextView,
                                fourthTextView
                            )

                            // requestWindowFeature has to run before content is set, so it is
                            // called here, before the view is returned, rather than in
                            // onViewCreated.
                            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            val window = dialog!!.window!!
                            WindowHelper.setBackgroundColor(0, window)

                            return binding.asLinearLayout()
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the first absent id,
        // which is turned into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            val title = args.getCharSequence("title")
            val leftBtn = args.getString("leftBtn")
            val rightBtn = args.getString("rightBtn")
            val content = args.getString("content")

            // title is read as a CharSequence, so styled text keeps its spans; an empty or missing
            // value hides the view instead.
            if (!TextUtils.isEmpty(title)) {
                (binding.countView as TextView).setText(title)
            } else {
                binding.countView.setVisibility(View.GONE)
            }

            if (!TextUtils.isEmpty(content)) {
                (binding.chartView as TextView).setText(content)
            } else {
                binding.chartView.setVisibility(View.GONE)
            }

            // The button checks are written the other way round from the text checks but behave
            // the same: an empty label hides the button.
            if (TextUtils.isEmpty(leftBtn)) {
                binding.titleView.setVisibility(View.GONE)
            } else {
                (binding.titleView as TextView).setText(leftBtn)
            }

            if (TextUtils.isEmpty(rightBtn)) {
                binding.rankView.setVisibility(View.GONE)
            } else {
                (binding.rankView as TextView).setText(rightBtn)
            }
        }

        // Listeners are attached even without arguments; the checkbox starts selected, so
        // confirming without touching it counts as checked.
        binding.titleView.setOnClickListener(AvatarDialogClickListener(this, 0))
        binding.iconView.setSelected(true)
        binding.iconView.setOnClickListener(AvatarDialogClickListener(this, 1))
        binding.rankView.setOnClickListener(AvatarDialogClickListener(this, 2))
    }
}

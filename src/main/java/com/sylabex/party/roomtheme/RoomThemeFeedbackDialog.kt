/*
 * A bottom-sheet dialog where the user types feedback on room themes and sends it. onCreateView
 * binds the layout's views into a nullable MultiTypeBinding, and onDestroyView clears it again.
 * Code that reads it through !! must run between those two points. onViewCreated applies the dark
 * or light look from the dark_mode argument, sets the submit button's starting state, caps the
 * input length and wires the input and submit handlers. submitFeedback posts the typed text and
 * closes the dialog when the request succeeds. The soft keyboard is hidden both when the view is
 * destroyed and when the dialog is dismissed.
 */
package com.sylabex.party.roomtheme

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import app.ui.binding.MultiTypeBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.input.v2.SelectionEditText
import com.sylabex.party.ranking.RankingClickListener
import com.sylabex.party.ranking.ToastUtils
import app.dispatch.ActionRunnable
import kotlin.jvm.internal.s_2
import ui.textwatch.MultiTextWatcher
import views.ViewFinder

class RoomThemeFeedbackDialog : BaseBottomSheetDialog() {
    /**
     * Null until onCreateView succeeds and again after onDestroyView. The private getters at the
     * end of the file give its generic fields typed names.
     */
    var binding: MultiTypeBinding? = null

    /**
     * Read once, on first access. Missing arguments or a missing key both give false, so light
     * mode is the default.
     */
    val darkMode: Boolean by lazy {
        arguments?.getBoolean("dark_mode", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFullHeightTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558787, null, false)
        // id is set before each lookup, so the exception below names the first view that was not
        // found.
        var id = 2131362227
        val textView1 = ViewFinder.findView(2131362227, view) as TextView?
        if (textView1 != null) {
            id = 2131362803
            val editText = ViewFinder.findView(2131362803, view) as SelectionEditText?
            if (editText != null) {
                id = 2131363917
                val layout = ViewFinder.findView(2131363917, view) as ConstraintLayout?
                if (layout != null) {
                    id = 2131365407
                    val textView2 = ViewFinder.findView(2131365407, view) as TextView?
                    if (textView2 != null) {
                        id = 2131365590
                        val textView3 = ViewFinder.findView(2131365590, view) as TextView?
                        if (textView3 != null) {
                            id = 2131365895
                            val textView4 = ViewFinder.findView(2131365895, view) as TextView?
                            if (textView4 != null) {
                                // The getters at the end of the file cast these fields back.
                                // Changing the argument order or a view's type makes those casts
                                // throw.
                                val inflate = MultiTypeBinding(
                                    view as ViewGroup, textView1, editText, layout,
                                    textView2, textView3, textView4, 13
                                )
                                binding = inflate
                                return inflate.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // A null activity skips the hiding. binding is set to null only after super has run.
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Applies the same keyboard hiding on dismiss, again skipped when no activity is attached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark mode deselects the root and repaints texts, hint, backgrounds and the submit
        // button. Light mode only selects the root and keeps the layout's own colors.
        if (darkMode) {
            binding!!.root.isSelected = false
            val enableTextColor = "#ffffffff".toColorInt()
            val disEnableTextColor = "#FF666874".toColorInt()
            binding!!.thumbText.setTextColor( enableTextColor)
            binding!!.secondaryText.setTextColor("#FF999AA2".toColorInt())
            binding!!.inputLayout.setBackgroundResource(R.drawable.shape_bg_login_round10_dark)
            binding!!.input.setBackgroundResource(R.drawable.shape_bg_login_round10_dark)
            binding!!.input.setHintTextColor(disEnableTextColor)
            binding!!.input.setTextColor(enableTextColor)
            binding!!.footerText.setTextColor(disEnableTextColor)
            binding!!.submitView.setTextColor(ViewFinder.getColor(R.color.textAOutStyle))
            binding!!.submitView.setBackgroundResource(R.drawable.shape_bg_round_dark_silver30p4_or_peak44)
        } else {
            binding!!.root.isSelected = true
        }
        // The button starts enabled only if the input already holds text; an empty or null text
        // disables it.
        binding!!.submitView.isEnabled = !binding!!.input.text.isNullOrEmpty()
        if (darkMode) {
            // Replaces the submit text color set in the dark branch above, so the color matches
            // the enabled state: #FF141C2F when enabled, #4DFFFFFF when disabled.
            binding!!.submitView.setTextColor((if (binding!!.submitView.isEnabled) "#FF141C2F" else "#4DFFFFFF").toColorInt())
        }
        binding!!.input.post(ActionRunnable(this, 28))
        binding!!.input.addTextChangedListener(MultiTextWatcher(this, 21))
        // Assigning filters replaces any filters already present with a single 100-character cap,
        // which cuts longer input to 100.
        binding!!.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        binding!!.submitView.setOnClickListener(RankingClickListener(this, 3))
    }

    companion object {
        const val DEFAULT_ZERO_INT: Int = 0

        /**
         * Passes RequestHelper.request three lambdas. The first builds the call, sending the input
         * text as msg and room_theme as source. The second shows the feedback_room_theme_hint
         * string and dismisses the dialog. The third shows the received value's message and shows
         * nothing when that message is null.
         */
        @JvmStatic
        fun submitFeedback(dialog: RoomThemeFeedbackDialog) {
            RequestHelper.request(s_2.j(dialog), {
                RequestHelper.api.create(OfoApiService::class.java).submitFeedback(
                    mapOf(
                        Pair("msg", dialog.binding!!.input.text.toString()),
                        Pair("source", "room_theme")
                    )
                )
            }, {
                ToastUtils.showToast(0, dialog.getString(R.string.feedback_room_theme_hint), false)
                dialog.dismiss()
            }, { litNetError ->
                litNetError.message?.let {
                    ToastUtils.showToast(0, it, false)
                }
            })
        }
    }
}

// The feedback layout's views (MultiTypeBinding built in onCreateView), under typed names.
private val MultiTypeBinding.input get() = avatarView as EditText
/**
 * Each getter casts the binding's generic field again on every access, so it throws if that field
 * holds a different view type.
 */
private val MultiTypeBinding.inputLayout get() = extraObject as ConstraintLayout
private val MultiTypeBinding.thumbText get() = thumbView as TextView
private val MultiTypeBinding.secondaryText get() = secondaryView as TextView
private val MultiTypeBinding.footerText get() = footerView as TextView
private val MultiTypeBinding.submitView get() = titleView as TextView

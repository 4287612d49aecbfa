/*
 * Shows a message above a row of up to two text buttons, in views built in code without a layout
 * file. The chained setters store the text, actions and width style in fields. onCreateView builds
 * the views from them, and onStart widens the window when the style asks. Texts and style survive
 * recreation through the saved state; the actions do not, so after a restore each button only
 * closes the dialog.
 */
package com.sylabex.ofo.business.wallet.shop

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A message with up to two buttons, set up through its chained setters and shown as a dialog
 * fragment. A button runs its action with the dialog; a button without an action just closes it.
 * STYLE_FULL_WIDTH spreads the dialog over the screen width.
 */
class MessageDialog : DialogFragment() {

    private var widthStyle = STYLE_WRAP
    private var content: CharSequence = ""
    private var leftText: CharSequence? = null
    private var rightText: CharSequence? = null
    private var leftAction: ((MessageDialog) -> Unit)? = null
    private var rightAction: ((MessageDialog) -> Unit)? = null

    /**
     * Setters only store values; calls made after the view is built change nothing on screen.
     */
    fun setStyle(style: Int): MessageDialog = apply { widthStyle = style }

    fun setContent(text: CharSequence): MessageDialog = apply { content = text }

    /**
     * A null action makes the button just close the dialog; a button whose text was never set is
     * not added.
     */
    fun setLeftButton(text: CharSequence, action: ((MessageDialog) -> Unit)?): MessageDialog = apply {
        leftText = text
        leftAction = action
    }

    fun setRightButton(text: CharSequence, action: ((MessageDialog) -> Unit)?): MessageDialog = apply {
        rightText = text
        rightAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Saved values replace setter values. A missing key keeps the current style and
            // content, but the button texts become null.
            widthStyle = it.getInt(KEY_STYLE, widthStyle)
            content = it.getCharSequence(KEY_CONTENT, content)
            leftText = it.getCharSequence(KEY_LEFT)
            rightText = it.getCharSequence(KEY_RIGHT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STYLE, widthStyle)
        outState.putCharSequence(KEY_CONTENT, content)
        // putCharSequence accepts null, so an unset button stays unset after a restore.
        outState.putCharSequence(KEY_LEFT, leftText)
        outState.putCharSequence(KEY_RIGHT, rightText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels: at a density of 3 that is 48 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply {
                text = content
                setPadding(0, 0, 0, padding)
            })
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                // Buttons sit at the end of the row, left before right, in the order they are
                // added.
                gravity = Gravity.END
                leftText?.let { addView(button(it, leftAction, padding)) }
                rightText?.let { addView(button(it, rightAction, padding)) }
            })
        }
    }

    private fun button(label: CharSequence, action: ((MessageDialog) -> Unit)?, padding: Int) =
        TextView(requireContext()).apply {
            text = label
            // Vertical padding is half the horizontal: 48 px gives 24 px.
            setPadding(padding, padding / 2, padding, padding / 2)
            setOnClickListener {
                // An action that should close the dialog must dismiss it itself; the dialog is
                // passed to it for that.
                if (action != null) action(this@MessageDialog) else dismiss()
            }
        }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the window exists; the default style keeps the dialog's own width.
        if (widthStyle == STYLE_FULL_WIDTH) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        const val STYLE_WRAP = 0
        const val STYLE_FULL_WIDTH = 1
        private const val KEY_STYLE = "message_dialog_style"
        private const val KEY_CONTENT = "message_dialog_content"
        private const val KEY_LEFT = "message_dialog_left"
        private const val KEY_RIGHT = "message_dialog_right"
    }
}

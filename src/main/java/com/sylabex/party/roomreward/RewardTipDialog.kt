/*
 * Shows a tip dialog on a transparent, dimmed window whose submit and close buttons both dismiss
 * it and finish the host activity through DialogActionClickListener. onCreateView builds the
 * binding from the inflated layout and fails early with the missing view's resource name.
 * onViewCreated then wires the buttons, so the binding is only usable after onCreateView.
 */
package com.sylabex.party.roomreward

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.sylabex.compat.BaseDialogFragment

class RewardTipDialog: BaseDialogFragment() {
    lateinit var binding: RewardTipBinding

    companion object{
        /**
         * Holds 0, the same value as DialogFragment.STYLE_NORMAL, which it shadows inside this
         * class.
         */
        const val STYLE_NORMAL = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LitroomStyleDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of 0.7 sits between no dimming at 0 and full black at 1.
        dialog.window!!.setDimAmount(0.7f)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The root must be a ConstraintLayout because it is cast to one
        // for the binding.
        val view = inflater.inflate(R.layout.room_reward_dialog, null, false)
        val closeIv = view.findViewById<ImageView>(R.id.close_iv) ?: throw missingView(view, R.id.close_iv)
        // Only checked for presence, not kept in the binding
        val dialogBg = view.findViewById<ConstraintLayout>(R.id.dialog_bg) ?: throw missingView(view, R.id.dialog_bg)
        val dialogTitle = view.findViewById<TextView>(R.id.dialog_title) ?: throw missingView(view, R.id.dialog_title)
        // dialogText must exist but, like dialogBg, is not passed to the binding.
        val dialogText = view.findViewById<TextView>(R.id.dialog_text) ?: throw missingView(view, R.id.dialog_text)
        val iconIv = view.findViewById<ImageView>(R.id.icon_iv) ?: throw missingView(view, R.id.icon_iv)
        val tvSubmit = view.findViewById<TextView>(R.id.tv_submit) ?: throw missingView(view, R.id.tv_submit)
        binding = RewardTipBinding(view as ConstraintLayout, closeIv, dialogTitle, iconIv, tvSubmit)
        return binding.root
    }

    private fun missingView(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let {
            it.tvSubmit.setOnClickListener(DialogActionClickListener(it.tvSubmit, this, 0))
            it.closeIv.setOnClickListener(DialogActionClickListener(it.closeIv, this, 1))
        }
    }
}

/*
 * Dialog fragment that shows the buy_boost_times_success_dialog layout and closes when confirm is
 * tapped. The binding exists only from onCreateView to onDestroyView, so views are not held after
 * they are torn down. onStart clears the window background so only the layout's own shape shows.
 */
package com.sylabex.party.likebox

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BuyBoostTimesSuccessDialogBinding
import dialogs.DialogUtils

class LikeBoxConfirmDialog : LikeBoxFragmentHiltBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses assume access only in between.
     */
    private var binding: BuyBoostTimesSuccessDialogBinding? = null

    companion object {
        /** Shows the like box explanation over [context]'s screen. */
        @JvmStatic
        fun show(context: Context) {
            DialogUtils.showDialog(context, LikeBoxConfirmDialog())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.customDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BuyBoostTimesSuccessDialogBinding.bind(inflater.inflate(R.layout.buy_boost_times_success_dialog, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Needs the dialog's window, which exists by onStart; with no dialog nothing changes.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.confirm.setOnClickListener {
            dismiss()
        }
    }

}

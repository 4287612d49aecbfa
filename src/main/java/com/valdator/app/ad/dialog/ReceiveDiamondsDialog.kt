/*
 * Shows a full-screen dialog with the number of coins received, read from the "key_coin_count"
 * argument. onCreate sends an analytics event tagged with the page, element and ad source.
 * onCreateView sets a translucent black window background and binds five required views. onStart
 * then stretches the window to match the screen with no system dim. onViewCreated writes the count
 * into the title and makes chartView dismiss the dialog.
 */
package com.valdator.app.ad.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.work.n_2
import app.ui.binding.PartyBoostBinding
import com.valdator.app.R
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.business.analyse.GAEvent
import common.ViewFinder

class ReceiveDiamondsDialog : BaseDialogFragment() {

    companion object {
        const val defaultValue = 0
    }

    private lateinit var binding: PartyBoostBinding
    /**
     * Evaluated on first access in onViewCreated. Null arguments or a missing key both yield 0.
     */
    private val coinCount: Int by lazy {
        arguments?.getInt("key_coin_count") ?: defaultValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on every onCreate, so a recreated fragment reports the event again.
        val event: GAEvent = n_2.m()
        event.setPage("recharge_coins")
        event.setElement("received_coins")
        event.setSource("ad")
        event.send()
    }

    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, s: Bundle?): View {
        // This background supplies the dark backdrop, because onStart sets dimAmount to 0 and
        // removes the window dim.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#a0000000")))
        val view = inflater.inflate(R.layout.activity_ai_song_result, c, false)
        // Look up each required child; on failure the id of the missing view is reported
        var id = 2131363439
        val firstText: AppCompatTextView? = ViewFinder.find(id, view)
        if (firstText != null) {
            id = 2131363456
            val imageView: AppCompatImageView? = ViewFinder.find(id, view)
            if (imageView != null) {
                id = 2131363909
                val innerLayout: LinearLayoutCompat? = ViewFinder.find(id, view)
                if (innerLayout != null) {
                    id = 2131363983
                    val frameLayout: FrameLayout? = ViewFinder.find(id, view)
                    if (frameLayout != null) {
                        id = 2131365751
                        val secondText: AppCompatTextView? = ViewFinder.find(id, view)
                        if (secondText != null) {
                            val root = view as LinearLayoutCompat
                            binding = PartyBoostBinding(root, firstText, imageView, innerLayout, frameLayout, secondText, 15)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onStart() {
        super.onStart()
        // Applied in onStart on each start, once the dialog window exists, to make it fill the
        // whole screen with no dimming.
        dialog?.window?.apply {
            val params = attributes
            params.dimAmount = 0F
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)
        (binding.titleView as android.widget.TextView).text = "$coinCount"
        // Tapping this view is the only dismissal wired here.
        binding.chartView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}

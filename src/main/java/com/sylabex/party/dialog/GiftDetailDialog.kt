/*
 * Shows one gift's icon, name and price in a title-less dialog card. newInstance stores the Gift
 * in the arguments, and giftLazy reads it back once, on first use. onCreateView inflates the
 * layout, looks up four views and wraps them in a binding, or throws if one is absent.
 * onViewCreated relies on that binding already being assigned, then wires the close button and
 * fills the views. onResume sizes the window to 70% of the screen width.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import app.ui.binding.AvatarItemBinding
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.Gift
import image.loadImageSimple
import views.ViewLookup

class GiftDetailDialog : DialogFragment(){

    companion object {
        const val ZERO_FLAG = 0

        /** The detail card of one gift (read back from "key_gift"). */
        fun newInstance(gift: Gift): GiftDetailDialog = GiftDetailDialog().apply {
            arguments = Bundle().apply { putSerializable("key_gift", gift) }
        }
    }

    lateinit var dialogGiftDetailBinding: AvatarItemBinding
    /**
     * The value is computed on first access in onViewCreated and then cached; it is null when
     * there are no arguments or the stored value is not a Gift.
     */
    private val giftLazy = lazy {
        arguments?.getSerializable("key_gift") as? Gift
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE,R.style.DialogCommonStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.bill, container, false)
        // missingId is advanced before each lookup, so the exception below names the first view
        // that was not found.
        var missingId = R.id.iv_close
        val closeView = ViewLookup.findChildViewById(R.id.iv_close, v) as AppCompatImageView?
        if (closeView != null) {
            missingId = R.id.iv_gift_icon
            val iconView = ViewLookup.findChildViewById(R.id.iv_gift_icon, v) as AppCompatImageView?
            if (iconView != null) {
                missingId = R.id.tv_gift_coin
                val priceView = ViewLookup.findChildViewById(R.id.tv_gift_coin, v) as AppCompatTextView?
                if (priceView != null) {
                    missingId = R.id.tv_gift_name
                    val nameView = ViewLookup.findChildViewById(R.id.tv_gift_name, v) as AppCompatTextView?
                    if (nameView != null) {
                        // The root of the layout is assumed to be a LinearLayoutCompat; any other
                        // root type fails this cast.
                        val root = v as LinearLayoutCompat
                        dialogGiftDetailBinding = AvatarItemBinding(root, closeView, iconView, priceView, nameView, 8)
                        return root
                    }
                }
            }
        }
        // One of the views the binding needs is missing from the layout
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }


    override fun onResume() {
        super.onResume()
        // Width example: on a 1080 px screen, 1080 * 7 / 10 = 756 px; multiplying first avoids
        // losing the fraction in integer division. It is done in onResume because the dialog
        // window exists by then.
        dialog?.window?.setLayout(LiveDataUtils.screenWidth() * 7 / 10, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Field order follows the constructor arguments: firstView is the close button, secondView
        // the icon, thirdView the price, extra the name.
        dialogGiftDetailBinding.run {
            firstView.setOnClickListener {
                dismissWithoutAnim(this@GiftDetailDialog)
            }

            // With no Gift, toString() on null shows the text "null".
            // The name view is the binding's extra.
            (extra as TextView).text = giftLazy.value?.name.toString()
            secondView.let {
                // A null thumbnail is passed through to loadImageSimple unchanged.
                loadImageSimple(giftLazy.value?.thumbnail, it as ImageView)
            }
            (thirdView as TextView).text = giftLazy.value?.price.toString()
        }
    }
}

/*
 * Shows the variants of one gift in a three-column grid, under the gift's name. No factory is
 * given here, so the caller must supply the arguments "gift" (a Gift) and "isReceive" (a Boolean).
 * onCreateView builds the binding from four views and throws if one is missing. onViewCreated
 * reads the arguments, creates the adapter and fills it. When isReceive is true, only variants
 * with gift_num above zero are listed.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.ofo.R
import com.sylabex.party.entity.Gift
import views.ViewLookup

class GiftVariantsDialog : BaseDialogFragment(){

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * These lateinit fields are assigned in onCreateView and onViewCreated; reading one before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AvatarItemBinding
    lateinit var adapter: MultiItemAdapter
    lateinit var gift: Gift
    var isReceive : Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.avatar_item, null, false)
        // missingId tracks the pending lookup, so the exception names the first view not found.
        var missingId = R.id.cl_content
        val contentLayout = ViewLookup.findChildViewById(R.id.cl_content, v) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = R.id.iv_close
            val closeView = ViewLookup.findChildViewById(R.id.iv_close, v) as AppCompatImageView?
            if (closeView != null) {
                missingId = R.id.rv_gift
                val giftRv = ViewLookup.findChildViewById(R.id.rv_gift, v) as RecyclerView?
                if (giftRv != null) {
                    missingId = R.id.tv_gift_name
                    val nameView = ViewLookup.findChildViewById(R.id.tv_gift_name, v) as TextView?
                    if (nameView != null) {
                        binding = AvatarItemBinding(v as ConstraintLayout, contentLayout, closeView, giftRv, nameView, 7)
                        return binding.root
                    }
                }
            }
        }
        // One of the views the binding needs is missing from the layout
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if there are no arguments. If "gift" is absent or not a Gift,
        // the method returns before the adapter and texts are set.
        gift = requireArguments().getSerializable("gift") as? Gift ?: return
        // getBoolean gives false when "isReceive" is absent, so the full list is shown.
        isReceive = requireArguments().getBoolean("isReceive")
        adapter = MultiItemAdapter(this)
        binding.run {
            (extra as TextView).text = gift.name
            (thirdView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 3)
            (thirdView as RecyclerView).adapter = adapter
            val list = if (isReceive){
                // Example: with gift_num values 0, 2 and 5, receive mode keeps only the entries
                // with 2 and 5.
                gift.colorful_list.filter { it.gift_num>0 }.toMutableList()
            }else{
                gift.colorful_list
            }
            // Either list is copied into a MutableList<Any> for the adapter's C.
            adapter.C(list.toMutableList<Any>())
            // By constructor order, secondView is the close view, so tapping it dismisses the
            // dialog.
            secondView.setOnClickListener {
                dismissWithoutAnim(this@GiftVariantsDialog)
            }
        }
    }
}

package com.sylabex.ofo.business.home.tipsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.n_2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyCardBinding
import viewutil.ViewLookup

/**
 * Dialog that lists recommendations in a three-column grid and closes itself as soon as loadState
 * or userInfoData emits a value.
 */
class DailyRecommendDialog : HiltDailyRecommendDialog() {
    companion object {
        const val defaultFlag = 0
    }

    val selectedItems = ArrayList<Any>()

    /** The recommended users the user deselected (a bean is in at most one of the two lists). */
    val unselectedList = ArrayList<Any>()
    val viewModel by viewModels<OfoHomeModel>()

    var recommendations: List<Any> = ArrayList()
    var adapterItems: List<Any> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.iconView as RecyclerView).layoutManager = GridLayoutManager(context, 3)
        RecommendAdapter(R.layout.item_avatar_card_recommend_icon, null)
            .apply {
                clickListener = DailyRecommendDialogRef(this@DailyRecommendDialog)
                (binding.iconView as RecyclerView).adapter = this
            }.setNewData(
                recommendations.also { adapterItems = it }
            )
        // Must run after adapterItems is assigned above, otherwise it reads the initial empty
        // list.
        updateSelectedState()

        (binding.badgeView as View).setOnClickListener(DailyRecommendClickListener(this, 0))

        binding.infoView.setOnClickListener(DailyRecommendClickListener(this, 1))

        binding.asFrameLayout().setOnClickListener(DailyRecommendClickListener(this, 2))
        viewModel.run {
            LiveDataUtils.observe(this@DailyRecommendDialog,loadState){
                hideLoading()
                // Throws if loadState emits null; a false value closes the dialog without a toast.
                if (it!!)
                {
                    ToastUtils.showToast(getString(R.string.gift_send_success), 0, 1)
                }
                // dismissAllowingStateLoss does not throw when the result arrives after the host
                // state has been saved.
                dismissAllowingStateLoss()
            }

            LiveDataUtils.observe(this@DailyRecommendDialog,userInfoData){
                hideLoading()
                if (it != null) {
                    ToastUtils.showToast(it, 2131690912, 2)
                }
                dismissAllowingStateLoss()
            }
        }
        n_2.m().apply {
            setPageName("daily recommendations")
            setCampaign("social")
        }.track()
    }


    lateinit var binding: PartyCardBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558629, null, false)
        // Id of the first required child view that is missing
        var missingId = 2131363456
        // Each lookup either leaves the block with missingId naming the view it failed on, or the
        // final return exits onCreateView with the built binding.
        run {
            val infoView = ViewLookup.findChildViewById(2131363456, view) as AppCompatImageView? ?: return@run
            missingId = 2131363547
            val imageView = ViewLookup.findChildViewById(2131363547, view) as ImageView? ?: return@run
            missingId = 2131363745
            val secondImageView = ViewLookup.findChildViewById(2131363745, view) as ImageView? ?: return@run
            missingId = 2131363940
            val badgeView = ViewLookup.findChildViewById(2131363940, view) as LinearLayout? ?: return@run
            missingId = 2131364974
            val iconView = ViewLookup.findChildViewById(2131364974, view) as RecyclerView? ?: return@run
            missingId = 2131365899
            val textView = ViewLookup.findChildViewById(2131365899, view) as TextView? ?: return@run
            missingId = 2131366138
            val secondTextView = ViewLookup.findChildViewById(2131366138, view) as TextView? ?: return@run
            return PartyCardBinding(
                view as FrameLayout, infoView, imageView, secondImageView, badgeView, iconView, textView,
                secondTextView, 5
            ).apply { binding = this }.asFrameLayout()
        }
        // Reached only when a required child view was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateSelectedState() {
        // With defaultFlag at 0, the views are selected only when the list is non-empty.
        val enableState = adapterItems.size > defaultFlag
        (binding.badgeView as View).isSelected = enableState
        binding.avatarView.isSelected = enableState
        binding.titleView.isSelected = enableState
    }
}

/*
 * Shows a preview of the user's self card taken from fragment arguments, and closes itself once
 * the view model reports a successful status change. onCreateView inflates the layout and builds
 * the binding, and onViewCreated fills it in, so the binding is always set before it is read.
 * onViewCreated checks the card argument, stores it and the source, then registers the view-model
 * observers. It then fills the photo, avatar, nickname, age, club and level views and wires the
 * two click handlers.
 */
package com.sylabex.party.findmyone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui.binding.LayoutVariantBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.wallet.shop.ClickActionListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.R
import com.sylabex.party.ShowFindMyFriendGuide
import com.sylabex.party.RefreshSelfCardEvent
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import app.eventbus.EventBus
import image.loadImageSimple
import views.ViewFinder

/**
 * Needs a SelfCardInfo under ARGS_SELF_CARD_INFO; the source string is optional.
 */
class FindMyOnePostGuideDialog(): FindMyOnePostGuideDialogBase() {

    /**
     * Fragment-scoped, and created lazily on its first access in onViewCreated.
     */
    val viewModel by viewModels<FindMyOneModel>()

    /**
     * onCreateView either assigns this or throws, so onViewCreated never reads it unset.
     */
    private lateinit var binding : LayoutVariantBinding

    /**
     * Stays null until onViewCreated has validated the argument.
     */
    private var selfCardInfo : SelfCardInfo? = null

    var source : String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558652, null, false)
        // Required child views are looked up in turn; the first missing one is reported.
        var missingId = 2131362406
        // Any null lookup leaves the block through return@run, so missingId still holds the
        // failing id. For example, if the third lookup fails, the message names 2131363403. Only a
        // full match reaches the return that exits onCreateView.
        run {
            val contentLayout = ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = 2131363247
            val vClubIcon = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = 2131363403
            val avatarImage = ViewFinder.findChildViewById(missingId, view) as LitCornerImageView? ?: return@run
            missingId = 2131363659
            val profileImage = ViewFinder.findChildViewById(missingId, view) as LitCornerImageView? ?: return@run
            missingId = 2131363860
            val levelIcon = ViewFinder.findChildViewById(missingId, view) as LevelIconView? ?: return@run
            missingId = 2131363900
            val infoLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = 2131365686
            val firstTextView = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131365952
            val secondTextView = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131366112
            val thirdTextView = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = 2131366325
            val wealthIcon = ViewFinder.findChildViewById(missingId, view) as WealthLevelIconView? ?: return@run
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            binding = LayoutVariantBinding(
                view as ConstraintLayout, contentLayout, vClubIcon, avatarImage, profileImage,
                levelIcon, infoLayout, firstTextView, secondTextView, thirdTextView, wealthIcon
            )
            return binding.rootLayout
        }
        // Throws Resources.NotFoundException if the id has no resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? gives null both for a missing argument and for one of another type, and both cases
        // close the dialog.
        val selfCardInfo = (arguments?.getSerializable(ARGS_SELF_CARD_INFO) as? SelfCardInfo)
        if (selfCardInfo == null) {
            // This variant does not throw when the state has already been saved.
            dismissAllowingStateLoss()
            return
        }

        this.selfCardInfo = selfCardInfo

        // An absent source becomes an empty string.
        this.source = arguments?.getString(ARGS_SOURCE) ?: ""

        // On success: hide loading, confirm with a toast, notify through the event bus (the page
        // reloads its card on RefreshSelfCardEvent), then close.
        LiveDataUtils.observe(this, viewModel.showStatusResult) {
            hideLoading()
            val text = getString(R.string.ok)
            val icon = R.mipmap.ic_invert_right
            val duration = 2
            ToastUtils.showToast(text, icon, duration)

            // The guide event is posted before the refresh event, and both are posted before the
            // dialog closes.
            EventBus.getDefault().post(ShowFindMyFriendGuide())
            EventBus.getDefault().post(RefreshSelfCardEvent())
            dismissAllowingStateLoss()
        }

        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            // An error with a null message shows no toast, and in either case the dialog stays
            // open.
            it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
        }

        selfCardInfo.let {

            // The first photo is shown if there is one; with an empty list the real avatar is used
            // instead.
            if(it.real_info.photos.isNotEmpty()) {
                val photo = it.real_info.photos[0] as String
                loadImageSimple(photo, binding.countView as LitCornerImageView)
            } else {
                loadImageSimple(it.real_info.avatar, binding.countView as LitCornerImageView)
            }

            loadImageSimple(it.virtual_info.avatar, binding.subtitleView as LitCornerImageView)
            (binding.extraView as TextView).text = it.virtual_info.nickname
            (binding.infoView as TextView).text = it.virtual_info.age.toString()
            (binding.avatarView as ImageView).visibility = if(it.is_in_vclub) View.VISIBLE else View.GONE
            (binding.badgeView as LevelIconView).setData(it.virtual_info)
            (binding.footerView as WealthLevelIconView).bindUserInfo(it.virtual_info, true)

            (binding.frameLayout as TextView).setOnClickListener {
                // Does nothing if the dialog has not been created.
                dialog?.dismiss()
            }
            binding.iconView.setOnClickListener(ClickActionListener(this, 17))
        }
    }



    /**
     * These keys must match the ones used when the arguments bundle is built.
     */
    companion object {
        private const val ARGS_SELF_CARD_INFO = "selfCardInfo"
        private const val ARGS_SOURCE = "source"
    }
}

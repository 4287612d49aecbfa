/*
 * Shows a dialog that asks the user to confirm sending a gift to another user in the current
 * party. onCreateView inflates the layout and builds the binding, and it throws if any of five
 * required views is missing. onViewCreated reads the user and gift from the arguments and the
 * session from PartyModel, then registers observers on the view model. After that it attaches
 * ActionClickListener to three views, fills in the message and icon, and tracks a page event. A
 * confirm tap calls showLoading and sendGift. The observers then hide the loading indicator and
 * either dismiss the dialog and post PartyStateMarker, or show the error message.
 */
package com.sylabex.party.gift.suit

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.work.AppDispatcher
import bus.AppEventBus
import com.valdator.app.widget.corner.LitCornerImageView
import com.valdator.app.widget.text.SpanTextBuilder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.PartyStateMarker
import com.sylabex.party.entity.Gift
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.PartyBoostBinding
import image.loadImageSimple
import ui.ViewUtils

class PartySendSuitConfirmDialog : PartySendSuitConfirmDialogBase() {
    /**
     * The view model is scoped to this fragment, so the listener's sendGift call and the observers
     * below share one PartyGiftModel instance.
     */
    val viewModel by viewModels<PartyGiftModel>()

    /**
     * binding is assigned in onCreateView, and the other three lateinit fields are assigned in
     * onViewCreated before any click listener is attached.
     */
    lateinit var binding: PartyBoostBinding
    lateinit var user: UserInfo
    lateinit var partySession: PartySession
    lateinit var gift: Gift
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PartyGiftDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with no parent and is not attached, so its root becomes the
        // dialog's content view.
        val rootView = inflater.inflate(R.layout.party_boost, null, false)
        val rootId = R.id.root
        // Each view is looked up in turn. The first missing one throws a NullPointerException that
        // carries that id's resource name from getResourceName.
        val root = ViewUtils.findChildViewById(rootId, rootView) as ConstraintLayout?
        if (root != null) {
            val rankViewId = R.id.rankView
            val rankView = ViewUtils.findChildViewById(rankViewId, rootView) as LitCornerImageView?
            if (rankView != null) {
                val iconViewId = R.id.iconView
                val iconView = ViewUtils.findChildViewById(iconViewId, rootView) as ImageView?
                if (iconView != null) {
                    val titleViewId = R.id.titleView
                    val titleView = ViewUtils.findChildViewById(titleViewId, rootView) as TextView?
                    if (titleView != null) {
                        val countViewId = R.id.countView
                        val countView = ViewUtils.findChildViewById(countViewId, rootView) as TextView?
                        if (countView != null) {
                            // The binding wraps the inflated root together with the five views
                            // that were found.
                            binding = PartyBoostBinding(rootView as ConstraintLayout, root, rankView,
                                iconView,
                                titleView,
                                countView)
                            return binding.root
                        } else {
                            val missingId = rootView.resources.getResourceName(countViewId)
                            throw NullPointerException("Missing required view with ID: ".plus(missingId))
                        }
                    } else {
                        val missingId = rootView.resources.getResourceName(titleViewId)
                        throw NullPointerException("Missing required view with ID: ".plus(missingId))
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(iconViewId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = rootView.resources.getResourceName(rankViewId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = rootView.resources.getResourceName(rootId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrongly typed argument returns before the observers and click listeners are
        // set up, and the dialog is not dismissed.
        user = arguments?.getSerializable("user") as? UserInfo ?: run {
            return
        }

        gift = arguments?.getSerializable("gift") as? Gift ?: run {
            return
        }

        // Unlike a missing argument, a missing session also dismisses the dialog.
        partySession = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }
        // A success emission closes the dialog and posts PartyStateMarker on the app event bus.
        LiveDataUtils.observe(this, viewModel.framesFromShop) {
            hideLoading()
            dismissAllowingStateLoss()
            AppEventBus.getInstance().post(PartyStateMarker())
        }
        // On error the dialog stays open and shows the message only when it is non-null.
        LiveDataUtils.observe(this, viewModel.errorEvent) {
            hideLoading()
            it.message?.let { it1 -> ToastUtils.showToast(it1) }
        }

        // Indices 0 and 1 both dismiss the dialog, while index 2 takes the balance check and send
        // path in ActionClickListener.
        binding.root.setOnClickListener(ActionClickListener(this, 0))
        binding.rankView.setOnClickListener(ActionClickListener(this, 1))
        binding.titleView.setOnClickListener(ActionClickListener(this, 2))
        (binding.countView as TextView).text = SpanTextBuilder()
            .append("Sure to send ")
            .append(SpannableString(gift.name).apply {
                // The span covers the whole gift name. orEmpty means a null name gives an end
                // index of 0.
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFDAB894")),
                    0,
                    gift.name.orEmpty().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }).append(" to ")
            .append(SpannableString(user.nickname).apply {
                // The nickname is highlighted the same way, from index 0 to its full length.
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFDAB894")),
                    0,
                    user.nickname.orEmpty().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        // The gift thumbnail is loaded into iconView.
        loadImageSimple(gift.thumbnail, binding.iconView as ImageView)
        // The tracking event is sent each time the view is created, tagged with page, element and
        // campaign.
        val event = AppDispatcher.createEvent()
        event.setPageName("send_outfit")
        event.setPageElement("confirm")
        event.setCampaign("party")
        event.track()
    }
}

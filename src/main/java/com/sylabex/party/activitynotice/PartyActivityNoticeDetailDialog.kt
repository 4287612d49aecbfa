/*
 * Shows the details of one party activity in a dialog fragment, whose data comes from
 * PartyActivityNoticeViewModel. onCreateView inflates the layout and packs its child views into a
 * VariantCardBinding, and the private extension properties at the end give those fields the names
 * this dialog uses. onViewCreated needs a current PartySession and a non-empty "activityId"
 * argument, or it dismisses at once. Otherwise it registers observers on the view model and then
 * asks for the activity, so each reply redraws the card. Every dismissal posts
 * ChooseOrFollowStateChanged on the EventBus.
 */
package com.sylabex.party.activitynotice

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.observe
import com.sylabex.party.ChooseOrFollowStateChanged
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.VariantCardBinding
import app.eventbus.EventBus
import image.loadImageSimple
import image.loadImageWithPlaceholder
import ui.ViewLookup

class PartyActivityNoticeDetailDialog : HiltPartyActivityNoticeDetailDialog() {

    /**
     * Assigned only inside onCreateView, so it is set before onViewCreated and the observers read
     * it.
     */
    lateinit var binding: VariantCardBinding

    val viewModel by viewModels<PartyActivityNoticeViewModel>()

    /**
     * Stays empty until onViewCreated reads the fragment arguments, and the fetches after that use
     * it.
     */
    var activityId: String = ""
    /**
     * Set in onViewCreated before any observer is registered, so the activityInfo observer can
     * call isSelfHost on it.
     */
    lateinit var partySession: PartySession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing a null parent with attachToRoot false returns the inflated root by itself,
        // without attaching it; the fragment machinery adds it to the dialog.
        val rootView = inflater.inflate(2131558700, null, false)
        // The first required child view that is missing is reported by its id.
        var missingId = 0
        // Each lookup first records its id in missingId and leaves the block on a null result. A
        // missing view therefore falls through to the throw below, which names the first id that
        // was not found.
        run {
            missingId = 2131362356
            val contentLayout = ViewLookup.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@run
            missingId = 2131363492
            val ivCreateAvatar = ViewLookup.findChildViewById(missingId, rootView) as LitCornerImageView? ?: return@run
            missingId = 2131363606
            val ivMore = ViewLookup.findChildViewById(missingId, rootView) as ImageView? ?: return@run
            missingId = 2131363646
            val ivPoster = ViewLookup.findChildViewById(missingId, rootView) as LitCornerImageView? ?: return@run
            missingId = 2131363908
            val llBtn = ViewLookup.findChildViewById(missingId, rootView) as LinearLayout? ?: return@run
            missingId = 2131365777
            val textView1 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131365778
            val textView2 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131365791
            val textView3 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131365841
            val textView4 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131365842
            val textView5 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131366089
            val textView6 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131366106
            val textView7 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131366108
            val textView8 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131366138
            val textView9 = ViewLookup.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = 2131366278
            val bottomView1 = ViewLookup.findChildViewById<View>(missingId, rootView) ?: return@run
            missingId = 2131366279
            val bottomView2 = ViewLookup.findChildViewById<View>(missingId, rootView) ?: return@run
            // The root is cast to ConstraintLayout, so a layout whose root is another view type
            // fails here with a ClassCastException.
            binding = VariantCardBinding(
                rootView as ConstraintLayout,
                contentLayout,
                ivCreateAvatar,
                ivMore,
                ivPoster,
                llBtn,
                textView1,
                textView2,
                textView3,
                textView4,
                textView5,
                textView6,
                textView7,
                textView8,
                textView9,
                bottomView1,
                bottomView2
            )
            // This return leaves onCreateView itself, because run is inline, so the throw is
            // reached only on a missing view.
            return binding.rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The event is posted before super.onDismiss, on every dismissal, including the early ones
        // in onViewCreated.
        EventBus.getInstance().post(ChooseOrFollowStateChanged())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session the dialog closes and returns before any observer is registered
        // or any fetch starts.
        partySession = PartyModel.getInstance().currentSession ?: run {
            dismissAllowingStateLoss()
            return
        }
        activityId = arguments?.getString("activityId") ?: ""
        // An argument that is absent and one that is empty are treated the same, and both close
        // the dialog.
        if (!activityId.isNotEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        viewModel.apply {
            // A null value is ignored, so the card keeps whatever it showed before.
            observe(activityInfo) { activityDetailInfo: ActivityDetailInfo? ->
                if (activityDetailInfo == null) return@observe

                val isCurrent = LoginModel.isCurrentUser(activityDetailInfo.activity_info.user_id)
                // More controls are shown when the user created the activity or hosts the current
                // session; for a non-creator who is not host, isHost is false and ivMore is
                // hidden.
                val isHost = isCurrent || partySession.isSelfHost()

                binding.ivMore.isVisible = isHost
                // One DetailClickListener type serves three views here, and each gets its own
                // code: 0 for ivMore, 1 for tvTitle and 2 for tvFollow.
                binding.ivMore.setOnClickListener(DetailClickListener(this@PartyActivityNoticeDetailDialog, activityDetailInfo, 0))
                binding.tvHot.text = activityDetailInfo.activity_info.subscribe_num.toString()
                binding.ivPoster.loadImageWithPlaceholder(
                    activityDetailInfo.activity_info.background,
                    2131231018
                )
                binding.tvNumber.text = activityDetailInfo.activity_info.start_time
                binding.tvCount.text = activityDetailInfo.activity_info.description
                // With a scrolling movement method a long description scrolls inside its own
                // TextView.
                binding.tvCount.movementMethod = ScrollingMovementMethod.getInstance();
                loadImageSimple(
                    activityDetailInfo.user_info.avatar,
                    binding.ivCreateAvatar
                )
                binding.tvState.text = activityDetailInfo.user_info.nickname
                // This label follows the is_host flag from the response, not the isHost value
                // computed locally above.
                binding.tvId.text = getString(
                    if (activityDetailInfo.is_host) 2131887329
                    else 2131886152
                )
                // The creator's own view hides tvFollow and gives tvTitle a different background
                // from the one other users see.
                if (LoginModel.isCurrentUser(activityDetailInfo.activity_info.user_id)) {
                    binding.tvFollow.isVisible = false
                    binding.tvTitle.background = this@PartyActivityNoticeDetailDialog.context?.getDrawable(2131230995)
                } else {
                    binding.tvFollow.isVisible = true
                    binding.tvTitle.background = this@PartyActivityNoticeDetailDialog.context?.getDrawable(2131231112)
                }
                // The button row is shown only while activity_info.process is false.
                binding.llBtn.isVisible = !activityDetailInfo.activity_info.process
                binding.tvTitle.setOnClickListener(DetailClickListener(this@PartyActivityNoticeDetailDialog, activityDetailInfo, 1))
                binding.tvFollow.setOnClickListener(DetailClickListener(this@PartyActivityNoticeDetailDialog, activityDetailInfo, 2))
                // Text, background and text colour of tvFollow are all set on both branches, so a
                // refetch after the subscription state changes leaves none of the old styling
                // behind.
                if (activityDetailInfo.subscribed) {
                    binding.tvFollow.text = getString(2131886707)
                    binding.tvFollow.background = this@PartyActivityNoticeDetailDialog.context?.getDrawable(2131230999)
                    binding.tvFollow.setTextColor(Color.parseColor("#FFD1D6E0"))
                } else {
                    binding.tvFollow.text = getString(2131886701)
                    binding.tvFollow.background = this@PartyActivityNoticeDetailDialog.context?.getDrawable(2131230995)
                    binding.tvFollow.setTextColor(Color.parseColor("#FF141C2F"))
                }

            }
            observe(deleteActivityResult) {
                // A delete result closes the dialog, whatever its payload.
                dismissAllowingStateLoss()
            }

            observe(subActivityResult) {
                // A subscription result triggers a fresh fetch, and the activityInfo observer then
                // redraws the follow state and the count in tvHot.
                getActivityInfoById(activityId)
            }

            observe(errorEventAlias){
                // Errors with no message show no toast.
                it.message?.let {
                    ToastUtils.showToast(it)
                }
            }

            // The first fetch runs after every observer is registered, so its result goes through
            // the activityInfo observer above.
            getActivityInfoById(activityId)
        }
    }

    override fun isNotFamilyMemberDialog() = false

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

// The views onCreateView looks up, under the names this dialog reads them by (VariantCardBinding's
// variant 1 keeps them in its generic fields).
private val VariantCardBinding.ivCreateAvatar get() = emptyLayout as LitCornerImageView
private val VariantCardBinding.ivMore get() = avatarImage as ImageView
private val VariantCardBinding.ivPoster get() = badgeImage as LitCornerImageView
private val VariantCardBinding.llBtn get() = emptyTitle as LinearLayout
/**
 * It is the only property here without a cast, so titleView is used with its declared type.
 */
private val VariantCardBinding.tvHot get() = titleView
private val VariantCardBinding.tvId get() = subtitleText as TextView
private val VariantCardBinding.tvCount get() = tokenText as TextView
/**
 * Each cast fails with a ClassCastException if the binding field holds a view of another type;
 * tvFollow, for example, has to be a TextView.
 */
private val VariantCardBinding.tvFollow get() = coverImage as TextView
private val VariantCardBinding.tvNumber get() = countText as TextView
private val VariantCardBinding.tvState get() = titleText as TextView
private val VariantCardBinding.tvTitle get() = footerLayout as TextView

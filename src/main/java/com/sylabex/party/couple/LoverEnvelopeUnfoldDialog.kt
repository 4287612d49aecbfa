/*
 * Shows a couple love-letter envelope dialog built from a SendGiftResult passed in the arguments:
 * it fills in the sender, the recipient and the ring, plays an envelope animation and sets the
 * action buttons from the gift's status. onCreateView must run first, because it sets the lateinit
 * binding that every other method reads. onViewCreated then reads the arguments, logs an analytics
 * event and subscribes to three PartyLoverModel LiveData streams. Those observers change
 * giftResult.status and call updateActionButtons again. A status of 0 defers the animation until
 * the propose-status reply arrives; any other status plays it at once.
 */
package com.sylabex.party.couple

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.work.n_2
import app.ui.binding.MultiLayoutBinding2
import image.loadImage
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.ranking.ToastUtils
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType

/**
 * A translucent dialog whose state lives in the fields below; giftResult.status is changed in
 * place by the LiveData observers and decides which buttons updateActionButtons shows.
 */
class LoverEnvelopeUnfoldDialog : HiltCpDialog() {
    var fromUser: UserInfo? = null
    lateinit var binding: MultiLayoutBinding2
    var giftResult: SendGiftResult? = null
    var pageName = ""
    var toUser: UserInfo? = null
    val viewModel: PartyLoverModel by viewModels()


    companion object {

        // Swaps the animation view for the envelope content. It reads the lateinit binding, so
        // calling it before onCreateView has run throws UninitializedPropertyAccessException.
        @JvmStatic
        fun showEnvelope(loverEnvelopeUnfoldDialog: LoverEnvelopeUnfoldDialog) {
            loverEnvelopeUnfoldDialog.binding.vapAnimationView.setVisibility(View.GONE)
            loverEnvelopeUnfoldDialog.binding.clEnvelope.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentDialogFragmentStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The layout is inflated without a parent and not attached; the dialog window hosts the
        // returned root.
        val inflate = inflater.inflate(R.layout.party_dialog_letter_unfold, null, false)
        // i always holds the ID of the lookup in progress, so when a lookup returns null the
        // exception below names that view. For example, if frameCenter is absent, i is
        // R.id.frameCenter and the message ends with its resource name.
        var i = R.id.close_shadow_view
        val textView = inflate.findViewById<TextView>(R.id.close_shadow_view)
        if (textView != null) {
            i = R.id.contentLayout
            val constraintLayout = inflate.findViewById<ConstraintLayout>(R.id.contentLayout)
            if (constraintLayout != null) {
                i = R.id.frameBottom
                val constraintLayout2 = inflate.findViewById<ImageView>(R.id.frameBottom)
                if (constraintLayout2 != null) {
                    i = R.id.frameBottomMask
                    val rectangleView = inflate.findViewById<LitCornerImageView>(R.id.frameBottomMask)
                    if (rectangleView != null) {
                        i = R.id.frameCenter
                        val view = inflate.findViewById<ImageView>(R.id.frameCenter)
                        if (view != null) {
                            i = R.id.frameCenterMask
                            val rectangleView2 = inflate.findViewById<LitCornerImageView>(R.id.frameCenterMask)
                            if (rectangleView2 != null) {
                                i = R.id.frameTop
                                val imageView2 = inflate.findViewById<ImageView>(R.id.frameTop)
                                if (imageView2 != null) {
                                    i = R.id.frameTopMask
                                    val rectangleView3 = inflate.findViewById<LitCornerImageView>(R.id.frameTopMask)
                                    if (rectangleView3 != null) {
                                        i = R.id.gift_send_error_info
                                        val linearLayoutCompat = inflate.findViewById<LinearLayoutCompat>(R.id.gift_send_error_info)
                                        if (linearLayoutCompat != null) {
                                            i = R.id.name_view
                                            val textView2 = inflate.findViewById<TextView>(R.id.name_view)
                                            if (textView2 != null) {
                                                i = R.id.send_count
                                                val textView3 = inflate.findViewById<TextView>(R.id.send_count)
                                                if (textView3 != null) {
                                                    i = R.id.send_name
                                                    val textView4 = inflate.findViewById<TextView>(R.id.send_name)
                                                    if (textView4 != null) {
                                                        i = R.id.subtitleText
                                                        val textView5 = inflate.findViewById<TextView>(R.id.subtitleText)
                                                        if (textView5 != null) {
                                                            i = R.id.svga_broke
                                                            val animView = inflate.findViewById<AnimView>(R.id.svga_broke)
                                                            if (animView != null) {
                                                                // The root is cast to ConstraintLayout, so a layout
                                                                // with a different root type throws
                                                                // ClassCastException. The argument order fixes which
                                                                // binding field each extension property at the
                                                                // bottom of this file reads.
                                                                val multiLayoutBinding2 = MultiLayoutBinding2(inflate as ConstraintLayout, textView, constraintLayout, constraintLayout2, rectangleView, view, rectangleView2, imageView2, rectangleView3, linearLayoutCompat, textView2, textView3, textView4, textView5, animView)
                                                                this.binding = multiLayoutBinding2
                                                                return multiLayoutBinding2.rootLayout
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the checks run in order, so only the first
        // missing view is reported.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                inflate.resources.getResourceName(
                    i
                )
            )
        )
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The safe cast yields null when the "data" argument is missing or of another type; the
        // dialog then closes before anything reads fromUser or toUser.
        giftResult = arguments?.getSerializable("data") as? SendGiftResult

        pageName = arguments?.getString("pageName") ?: ""

        val sendGiftResult = giftResult
        if (sendGiftResult == null) {
            dismissAllowingStateLoss()
            return
        }
        fromUser = sendGiftResult.fromUser
        toUser = sendGiftResult.user_info


        // The event records the page, the module and both users' virtual_uid; a null user puts a
        // null value.
        val gaEvent: GAEvent = n_2.m()
        gaEvent.setPage("love_letter")
        gaEvent.putString("invite_user", fromUser?.virtual_uid)
        gaEvent.putString("be_invited_user", toUser?.virtual_uid)
        gaEvent.setModule("couple")
        gaEvent.track()
        // This is the reply to the status request made below for status 0. It copies the server
        // status into giftResult, redraws the buttons and only then starts the animation.
        LiveDataUtils.observe(this, viewModel.proposeStatus) {
            hideLoading()
            giftResult?.status = it.status
            updateActionButtons()
            playEnvelopeAnimation()
        }
        // Both branches set a final status (3 or 2) and close the dialog; the toast text is
        // formatted with the sender's nickname.
        LiveDataUtils.observe(this, viewModel.rejectStatus) {
            // The hint text is formatted and shown as a toast; rejectStatus is true for a rejection
            if (!it) {
                ToastUtils.showToast(String.format(
                    getString(R.string.party_sticker_send_lover_card_accepted_hint),
                    fromUser?.nickname
                ))
                giftResult?.status = 3
            } else {
                ToastUtils.showToast(String.format(
                    getString(R.string.party_sticker_send_lover_card_denied_hint),
                    fromUser?.nickname
                ))
                giftResult?.status = 2
            }
            dismissAllowingStateLoss()
            updateActionButtons()
            hideLoading()
        }
        // On any model error the spinner is hidden, the message is shown as a toast if there is
        // one, and the dialog closes.
        LiveDataUtils.observe(this, viewModel.error) {
            hideLoading()
            if (it.message != null) {
                ToastUtils.showToast(it.message!!)
            }
            dismissAllowingStateLoss()
        }
        // Status 0 means the real status is still unknown, so it is fetched first, and loading
        // stays visible until the proposeStatus or error observer hides it. A null record_id is
        // sent as an empty string.
        if (giftResult?.status == 0) {
            viewModel.getProposeStatus(giftResult?.record_id.orEmpty())
            showLoading()
        } else {
            playEnvelopeAnimation()
        }
        // The close button defaults to visible when "showClose" is absent, but if arguments itself
        // is null the comparison is false and the button is hidden.
        this.binding.ivClose.setVisibility(if (arguments?.getBoolean("showClose", true) == true) View.VISIBLE else View.GONE)
        this.binding.ivFromUser.loadImage(fromUser?.avatar)
        this.binding.ivRing.loadImage(giftResult?.gift?.thumbnail)
        this.binding.ivToUser.loadImage(toUser?.avatar)
        // A null nickname is appended by StringBuilder as the text "null", and String.format below
        // likewise gives "By null".
        this.binding.nameView.text = StringBuilder().apply {
            append("Dear\n")
            append(toUser?.nickname)
        }.toString()
        this.binding.sendName.text = String.format("By %s", fromUser?.nickname)
        // has_broke chooses the description text and the three background drawables together; a
        // null has_broke counts as false.
        this.binding.sendCount.setText(
            if (giftResult?.has_broke == true) {
                R.string.party_couple_broke_add_party_desc
            } else {
                R.string.party_couple_broke_basic_party_desc
            }
        )
        // If the fragment has no context, getDrawable is skipped and the background is set to
        // null.
        this.binding.frameCenter.background = this.context?.getDrawable(
            if (giftResult?.has_broke == true) {
                R.drawable.beck_lover_break_center
            } else {
                R.drawable.beck_lover_unbreak_center
            }
        )
        this.binding.frameBottom.background = this.context?.getDrawable(
            if (giftResult?.has_broke == true) {
                R.drawable.beck_lover_break_bottom
            } else {
                R.drawable.beck_lover_unbreak_bottom
            }
        )
        this.binding.letterLayout.background = this.context?.getDrawable(
            if (giftResult?.has_broke == true) {
                R.drawable.bg_lover_break_letter
            } else {
                R.drawable.bg_lover_unbreak_letter
            }
        )
        // The close button uses code 0; codes 1 to 3 are assigned in updateActionButtons.
        binding.ivClose.setOnClickListener(LoverEnvelopeClickListener(this, 0))

        // Draws the buttons for the status known now; the observers call this again once the
        // status changes.
        updateActionButtons()
    }

    /**
     * Picks the asset by has_broke and restarts playback on each call. The listener is set before
     * startPlay, and a fetch-resource adapter is attached right after it.
     */
    fun playEnvelopeAnimation() {
        this.binding.vapAnimationView.setAnimListener(MultiCallbackAdapter(this, 0))
        this.binding.vapAnimationView.setScaleType(ScaleType.CENTER_CROP)
        this.binding.vapAnimationView.startPlay(
            requireContext().assets,
            if (giftResult?.has_broke == true) "vap_party_lover_envelope_re.mp4" else "vap_party_lover_envelope.mp4"
        )
        this.binding.vapAnimationView.setFetchResource(MultiCallbackAdapter(this, 0))
    }

    /**
     * The primary style uses text color -1, which is opaque white as an ARGB int. The other style
     * uses the parsed ARGB color string with the reject background.
     */
    fun applyButtonStyle(isPrimary: Boolean) {
        if (isPrimary) {
            this.binding.subtitleText.setTextColor(-1)
            this.binding.subtitleText.background = this.context?.getDrawable(R.drawable.dialog_download_operate_bg)
        } else {
            this.binding.subtitleText.setTextColor(Color.parseColor("#FFFFD1DE"))
            this.binding.subtitleText.background = this.context?.getDrawable(R.drawable.bg_lover_unbreak_reject)
        }
    }

    /**
     * Each call first resets to the default: cancel hidden, primary style, and subtitle click code
     * 1. The status branches then change only what differs, so a leftover from an earlier call
     * cannot remain. For example, after status 1 showed cancel, a later status 3 hides it again
     * through this reset. A null, 0 or unlisted status keeps the default, and the subtitle text
     * stays as it was.
     */
    fun updateActionButtons() {
        this.binding.cancel.isVisible = false
        applyButtonStyle(true)
        this.binding.subtitleText.setOnClickListener(LoverEnvelopeClickListener(this, 1))

        when (giftResult?.status) {
            1 -> {
                // Only the recipient gets reject (code 2) and accept (code 3); the sender sees the
                // sent text on the primary button.
                if (LoginModel.isCurrentUser(toUser?.virtual_uid)) {
                    this.binding.cancel.isVisible = true
                    this.binding.cancel.text = getString(R.string.couple_lover_reject_letter)
                    this.binding.subtitleText.text = getString(R.string.couple_lover_accept_letter)
                    this.binding.cancel.setOnClickListener(LoverEnvelopeClickListener(this, 2))
                    this.binding.subtitleText.setOnClickListener(LoverEnvelopeClickListener(this, 3))
                } else {
                    this.binding.subtitleText.text = getString(R.string.couple_lover_letter_sent)
                }
            }
            2 -> {
                this.binding.subtitleText.text = getString(R.string.couple_lover_letter_denied)
                applyButtonStyle(false)
            }
            3 -> {
                this.binding.subtitleText.text = getString(R.string.party_lover_letter_accepted)
                applyButtonStyle(false)
            }
            // Statuses 4 and 5 both show the expired text in the secondary style.
            4, 5 -> {
                this.binding.subtitleText.text = getString(R.string.couple_lover_reject_expired)
                applyButtonStyle(false)
            }
        }
    }
}

// The views onCreateView looks up, under the names this dialog reads them by (constructor order
// of MultiLayoutBinding2's type 0).
private val MultiLayoutBinding2.cancel get() = nameText
private val MultiLayoutBinding2.clEnvelope get() = contentLayout
/**
 * Each property re-reads its binding field on every access. The casts throw ClassCastException if
 * that field holds a view of another type.
 */
private val MultiLayoutBinding2.frameBottom get() = iconView as ImageView
private val MultiLayoutBinding2.ivToUser get() = coverImage as ImageView
private val MultiLayoutBinding2.frameCenter get() = actionIcon as ImageView
private val MultiLayoutBinding2.ivRing get() = secondImage as ImageView
private val MultiLayoutBinding2.ivClose get() = extraIcon as ImageView
private val MultiLayoutBinding2.ivFromUser get() = optionView as ImageView
private val MultiLayoutBinding2.letterLayout get() = bottomLayout
private val MultiLayoutBinding2.nameView get() = titleText
private val MultiLayoutBinding2.sendCount get() = countText
private val MultiLayoutBinding2.sendName get() = labelView as TextView
private val MultiLayoutBinding2.subtitleText get() = detailView as TextView
private val MultiLayoutBinding2.vapAnimationView get() = extraView as AnimView

/*
 * Builds a top-anchored card inviting the user back to a party room. onCreate inflates the layout
 * and looks up every required child, then wraps them in binding. It fills the texts and host
 * avatar from rejoinRoomInvite and attaches click, show, dismiss and touch listeners. Each
 * listener gets this dialog and its own code. The drag and timer fields at the end are public and
 * are not read or written in this class.
 */
package com.sylabex.party.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AvatarCardBinding2
import app.ui.binding.LayoutVariantBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.util.getActivity
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.RejoinRoomInvite
import router.ViewFinder
import app.ui.CountDownTickTimer

class RejoinRoomInviteDialog(
    context: MainActivity,
    val rejoinRoomInvite: RejoinRoomInvite
) : MultiDismissDialog(context) {

    /**
     * Read only in onCreate as the page name, so it must be set before the dialog is first shown.
     */
    var source: String = "home"
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutVariantBinding

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val createView = LayoutInflater.from(context).inflate(2131558785, null, false)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing {
            val resourceName = createView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup also casts. A view of the wrong type throws ClassCastException rather than
        // the missing-view exception.
        val avatarView = ViewFinder.findChildViewById(2131362082, createView) as FrameAvatarView?
            ?: missingView(2131362082)
        val backgroundView = ViewFinder.findChildViewById(2131362722, createView) as ConstraintLayout?
            ?: missingView(2131362722)
        // The included card is bound with AvatarCardBinding2.bind, so its own children must also
        // be present.
        val countBinding = AvatarCardBinding2.bind(
            ViewFinder.findChildViewById(2131363088, createView) ?: missingView(2131363088)
        )
        val infoView = ViewFinder.findChildViewById(2131363775, createView) as TextView?
            ?: missingView(2131363775)
        val nameView = ViewFinder.findChildViewById(2131364465, createView) as TextView?
            ?: missingView(2131364465)
        val avatarImageView = ViewFinder.findChildViewById(2131364962, createView) as TextView?
            ?: missingView(2131364962)
        val countImageView = ViewFinder.findChildViewById(2131364988, createView) as ImageView?
            ?: missingView(2131364988)
        val tvTime = ViewFinder.findChildViewById(2131365106, createView) as TextView?
            ?: missingView(2131365106)
        val tvConfirm = ViewFinder.findChildViewById(2131365108, createView) as TextView?
            ?: missingView(2131365108)
        val tvCancel = ViewFinder.findChildViewById(2131365611, createView) as TextView?
            ?: missingView(2131365611)

        binding = LayoutVariantBinding(
            createView as ConstraintLayout,
            avatarView,
            backgroundView,
            countBinding,
            infoView,
            nameView,
            avatarImageView,
            countImageView,
            tvTime,
            tvConfirm,
            tvCancel
        )

        // Full width (-1) by wrap-content height (-2), with 10 dp margins on each side.
        val contentLayoutParams = FrameLayout.LayoutParams(-1, -2).apply {
            topMargin = 0
            marginStart = DensityUtils.dp(context, 10.toFloat())
            marginEnd = DensityUtils.dp(context, 10.toFloat())
        }

        setContentView(binding.rootLayout, contentLayoutParams)

        window?.setGravity(Gravity.TOP)
        window?.setBackgroundDrawableResource(2131100165)
        window?.setWindowAnimations(2131951636)
        val layoutParams = window?.attributes
        layoutParams?.width = -1
        layoutParams?.height = -2
        // Assigned with =, so this replaces any earlier flags. A not-focusable window also lets
        // touches outside the card reach the window behind.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(false)

        (binding.frameLayout as TextView).text = rejoinRoomInvite.affiliations_count
        (binding.extraView as TextView).text = rejoinRoomInvite.name
        (binding.infoView as TextView).text = rejoinRoomInvite.rec_reason

        // With no host, the avatar, frame and gender are skipped and keep their layout defaults.
        val host = rejoinRoomInvite.host
        if (host != null) {
            val hostAvatar = host.avatar
            val hostFrame = host.frame
            (binding.subtitleView as FrameAvatarView).apply {
                val activity = context.getActivity()
                // Images load when no activity is found or it is not finishing, so a closing
                // activity gets no new loads.
                if (activity == null || !activity.isFinishing) {
                    loadAvatar(hostAvatar)
                    FrameAvatarView.loadFrame(this, hostFrame)
                }
            }
            // True only for exactly "girl"; any other value, including null, counts as false.
            val isGirl = "girl" == host.gender
            ((binding.countView as AvatarCardBinding2).genderView as GenderView).updateCount(host.age, isGirl)
        }

        (binding.badgeView as TextView).setOnClickListener(ClickActionListener(9, this, rejoinRoomInvite))
        (binding.iconView as TextView).setOnClickListener(DialogClickListener(this, 10))
        // The image's drawable must be an AnimationDrawable or this throws ClassCastException. It
        // starts at once.
        val background = (binding.avatarView as ImageView).drawable as AnimationDrawable
        background.start()
        // Codes 1, 2 and 3 here, and 9 and 10 on the clicks above, tell the shared listener
        // classes which role they play.
        setOnShowListener(ShowTimerListener(this, 1))
        setOnDismissListener(DialogDismissListener(this, 2))
        binding.rootLayout.setOnTouchListener(DialogTouchListener(this, 3))
        // Sets page name from source, plus element and campaign, on the object from n_2.m(), then
        // calls track().
        androidx.work.n_2.m().also { event ->
            event.setPageName(source)
            event.setPageElement("party_killapp_popup")
            event.setCampaign("party")
        }.track()
    }

    var startX: Float = 0.0f
    var startY: Float = 0.0f
    var dragDistance: Float = 0.0f
    var gravityFlags: Int = 0
    var countDownTimer: CountDownTickTimer? = null
}

/*
 * Shows a compact top-anchored invitation banner with the sender's avatar, a PAG animation and
 * caller-supplied title and content text. As in PartyInviteDialog, callers set partyRoom,
 * userInfo, source, eventType, title and content before showing, because onCreate reads them only
 * once. onCreate binds six required views into AvatarCardBinding3 and styles the window as a
 * full-width, non-focusable banner. It then sends one event through n_2.m(), fills the views,
 * starts a MultiTypeCountDownTimer and attaches a DialogTouchListener. onDetachedFromWindow
 * cancels the timer.
 */
package com.sylabex.party.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import app.context.AppHelper
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom
import app.ui.binding.AvatarCardBinding3
import image.loadImage
import kotlinx.coroutines.D_2
import org.libpag.PAGFile
import org.libpag.PAGView
import views.ViewLookup

class PartyInviteMiniDialog(context: Context) : Dialog(context) {

    lateinit var binding: AvatarCardBinding3

    var status = 0

    var partyRoom: PartyRoom? = null

    var source: String? = null

    var eventType: String? = null

    var title: String? = null

    var content: String? = null

    var userInfo: UserInfo? = null

    /**
     * Kept so that onDetachedFromWindow can cancel the timer started in onCreate.
     */
    private var countDownTimer: MultiTypeCountDownTimer? = null

    var scale = defaultCount.toFloat()

    var offsetX = defaultCount.toFloat()

    var offsetY = defaultCount.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(2131559737, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362356
        // Returns null at the first missing view; missingId is updated before each lookup, so it
        // names the view that was not found.
        val found: AvatarCardBinding3? = run {
            val layout = ViewLookup.findChildViewById(2131362356, rootView) as ConstraintLayout?
                ?: return@run null
            missingId = 2131363403
            val avatarView = ViewLookup.findChildViewById(2131363403, rootView) as LitCornerImageView?
                ?: return@run null
            missingId = 2131364547
            val pagView = ViewLookup.findChildViewById(2131364547, rootView) as PAGView?
                ?: return@run null
            missingId = 2131365791
            val firstText = ViewLookup.findChildViewById(2131365791, rootView) as TextView?
                ?: return@run null
            missingId = 2131365891
            val secondText = ViewLookup.findChildViewById(2131365891, rootView) as TextView?
                ?: return@run null
            missingId = 2131366138
            val thirdText = ViewLookup.findChildViewById(2131366138, rootView) as TextView?
                ?: return@run null
            AvatarCardBinding3(
                rootView as ConstraintLayout, layout, avatarView, pagView, firstText, secondText, thirdText
            )
        }
        if (found == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = found
        val params = FrameLayout.LayoutParams(-1, -2).apply {
            topMargin = D_2.C()
        }
        setContentView(binding.root, params)
        window?.setGravity(48)
        window?.setBackgroundDrawableResource(2131100165)
        // Assigning the edited attributes back to the window applies them. flags is replaced
        // rather than OR-ed, so FLAG_NOT_FOCUSABLE is the only flag left.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            window?.attributes = this
        }
        setCanceledOnTouchOutside(false)
        // Unlike PartyInviteDialog, there is no event choice here: this event is always sent, and
        // it carries no is_hot or rec_source fields.
        n_2.m().apply {
            pageElement("party_invitation_mini_dialog")
            pageName(source)
            putString("party_id", partyRoom?.id)
            putString("party_label", partyRoom?.rec_reason)
            putString("party_nickname", partyRoom?.name)
            // A null room or count is sent as the text "null", because toString on a null value is
            // allowed in Kotlin.
            putString("participants_num", partyRoom?.affiliations_count.toString())
            putString("other_user_id", userInfo?.user_id)
            putString("type", eventType)
            send()
        }
        (binding.contentView as LitCornerImageView).loadImage(userInfo?.avatar)
        (binding.overlayView as PAGView).apply {
            // The animation file is loaded from the application's assets. A repeat count of 0
            // makes the PAG animation loop indefinitely.
            setComposition(PAGFile.Load(AppHelper.getApplication().assets, "party_invite_banner_avatar.pag"))
            setRepeatCount(0)
            setScaleMode(3)
            play()
        }
        (binding.badgeView as TextView).text = title
        (binding.labelText as TextView).text = content
        // Started after the views are filled; it is built with this dialog.
        countDownTimer = MultiTypeCountDownTimer(this).apply {
            start()
        }
        // Index 1 is passed here, while PartyInviteDialog passes 2 to the same listener class.
        binding.root.setOnTouchListener(DialogTouchListener(this, 1))
    }

    /**
     * The timer is cancelled before the superclass detach logic runs.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val defaultCount = 0
    }
}

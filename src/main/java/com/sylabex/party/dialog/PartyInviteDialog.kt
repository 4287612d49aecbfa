/*
 * Shows a top-anchored, non-focusable invitation banner for a party room and the user who sent it.
 * Callers set partyRoom, userInfo, source and eventType before the dialog is shown, because
 * onCreate reads them once to log an impression and fill the views. onCreate binds nine required
 * views into a VariantViewBinding and styles the window. It then picks one of two impression
 * events, renders room and user data, starts a CountDownTickTimer and attaches a
 * DialogTouchListener to the root. onDetachedFromWindow cancels the timer so that it stops when
 * the dialog leaves its window.
 */
package com.sylabex.party.dialog

import analytics.Analytics
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.n_2
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyRoom
import databinding.GenderTagBinding
import app.ui.binding.VariantViewBinding
import image.loadImage
import kotlin.jvm.internal.Ref
import app.ui.CountDownTickTimer
import views.ViewLookup

class PartyInviteDialog(context: BaseActivity) : Dialog(context) {

    lateinit var binding: VariantViewBinding

    var partyRoom: PartyRoom? = null

    var source: String = ""

    /**
     * Sent unchanged as the "type" field of the generic invitation event, so it reads "push"
     * unless the caller overrides it.
     */
    var eventType: String = "push"

    var userInfo: UserInfo? = null

    var status = 0

    /**
     * Kept so that onDetachedFromWindow can cancel the timer started in onCreate.
     */
    private var countDownTimer: CountDownTickTimer? = null

    var scale = defaultIndex.toFloat()

    var offsetX = defaultIndex.toFloat()

    var offsetY = defaultIndex.toFloat()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(2131559738, null, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131362356
        val found: VariantViewBinding? = run {
            val layout = ViewLookup.findChildViewById(2131362356, rootView) as ConstraintLayout?
                ?: return@run null
            missingId = 2131363088
            val genderTagView = ViewLookup.findChildViewById<View>(2131363088, rootView)
                ?: return@run null
            // The gender tag is a nested layout, so its found view is wrapped in its own binding
            // rather than stored directly.
            val genderTag = GenderTagBinding.bind(genderTagView)
            missingId = 2131363403
            val avatarView = ViewLookup.findChildViewById(2131363403, rootView) as LitCornerImageView?
                ?: return@run null
            missingId = 2131365791
            val firstText = ViewLookup.findChildViewById(2131365791, rootView) as TextView?
                ?: return@run null
            missingId = 2131365891
            val secondText = ViewLookup.findChildViewById(2131365891, rootView) as TextView?
                ?: return@run null
            missingId = 2131365952
            val thirdText = ViewLookup.findChildViewById(2131365952, rootView) as TextView?
                ?: return@run null
            missingId = 2131365978
            val fourthText = ViewLookup.findChildViewById(2131365978, rootView) as TextView?
                ?: return@run null
            missingId = 2131366019
            val fifthText = ViewLookup.findChildViewById(2131366019, rootView) as TextView?
                ?: return@run null
            missingId = 2131366063
            val sixthText = ViewLookup.findChildViewById(2131366063, rootView) as TextView?
                ?: return@run null
            VariantViewBinding(
                rootView as ConstraintLayout, layout, genderTag, avatarView,
                firstText, secondText, thirdText, fourthText, fifthText, sixthText, 19
            )
        }
        if (found == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = found
        val params = FrameLayout.LayoutParams(-1, -2).apply {
            topMargin = defaultIndex
        }
        setContentView(binding.rootLayout, params)
        window?.setGravity(48)
        window?.setBackgroundDrawableResource(2131100165)
        // The attributes object is edited and then assigned back to the window, which is what
        // applies the changes. flags is assigned rather than OR-ed, so FLAG_NOT_FOCUSABLE becomes
        // the only flag and the banner does not take key focus.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            window?.attributes = this
        }
        // Touches outside the banner do not cancel it.
        setCanceledOnTouchOutside(false)
        val room = partyRoom
        val subTitle = room?.rec_reason_desc
        // A non-empty rec_reason_desc selects the couple-online event, tagged with campaign
        // "in_app_push". A null room, a null description or "" falls to the generic invitation
        // event instead.
        if (room != null && subTitle != null && subTitle.length > 0) {
            Analytics.track("impr", "page_name", "all", "page_element", "couple_online_notification").apply {
                putString("campaign", "in_app_push")
                send()
            }
        } else {
            n_2.m().apply {
                pageElement("party_invitation_dialog")
                pageName(source)
                putString("party_id", partyRoom?.id)
                putString("party_label", partyRoom?.rec_reason)
                putString("party_nickname", partyRoom?.name)
                // If the room or its count is null, Kotlin's toString on a null value yields the
                // text "null" rather than throwing.
                putString("participants_num", partyRoom?.affiliations_count.toString())
                putString("other_user_id", userInfo?.user_id)
                putString("type", eventType)
                // A null room or null heating is reported as false.
                putBoolean("is_hot", partyRoom?.heating ?: false)
                putString("rec_source", partyRoom?.rec_source)
                send()
            }
        }

        (binding.contentView as TextView).text = partyRoom?.rec_reason
        (binding.secondaryView as TextView).text = partyRoom?.affiliations_count?.toString()
        (binding.bottomBar as TextView).text = partyRoom?.name
        val str = partyRoom?.rec_reason_desc
        if (partyRoom != null) {
            // This styling uses the same non-empty description test as the event choice above, so
            // the highlighted look always appears together with the couple-online event.
            if (str != null && str.length > 0) {
                (binding.coverImage as ConstraintLayout).setBackgroundResource(2131689640)
                val str2 = partyRoom?.rec_reason_desc
                binding.titleText.text = str2!!
                (binding.footerView as TextView).setTextColor(Color.parseColor("#FF68A2"))
                (binding.contentView as TextView).setBackgroundResource(2131231105)
            }
        }
        (binding.rightColumn as LitCornerImageView).loadImage(userInfo?.avatar)
        val genderView = (binding.leftColumn as GenderTagBinding).container as GenderView
        // isGirl is true only for the exact string "girl"; a null user, a null gender or any other
        // value gives false.
        val isGirl = userInfo?.gender == "girl"
        // The age falls back to 1 when the user or the age is null.
        genderView.updateCount(userInfo?.age ?: 1, isGirl)
        (binding.headerView as TextView).text = userInfo?.nickname
        val IntRef = Ref.IntRef().apply {
            element = 10
        }
        // Started only after every view is filled; it receives this dialog, an IntRef starting at
        // 10 and the value 3.
        countDownTimer = CountDownTickTimer(this, IntRef, 3).apply {
            start()
        }
        // Index 2 is passed here, while PartyInviteMiniDialog passes 1 to the same listener class.
        binding.rootLayout.setOnTouchListener(DialogTouchListener(this, 2))
    }

    /**
     * The timer is cancelled before the superclass runs its own detach handling.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val defaultIndex = 0
    }
}

package com.sylabex.ofo.business.chat.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ClickDispatcher
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.party.PartyModel
import com.sylabex.party.actions.ChatMessageClickListener
import com.sylabex.party.activitynotice.DetailDialogParams
import com.sylabex.party.activitynotice.DialogActionListener
import com.sylabex.party.entity.ChatMessage
import app.ui.binding.PartyBoostBinding
import app.ui.binding.PartyViewBinding
import app.ui.binding.SingleTextBinding2
import app.listeners.DispatchRunnable
import popup.Popup
import utils.ViewFinder

/**
 * Three constructors, told apart by layoutKind_0_1_2, each store different objects in payload,
 * delegate and target. Kind 0 holds a binding, a Handler and a runnable. Kind 1 holds the message,
 * a binding and the context. Kind 2 holds the context, the listener and a binding.
 */
class ChatPopupWindow : Popup {
    
    constructor(context: OfoConversationActivity): super(context){
        layoutKind_0_1_2 = 0
        val view = LayoutInflater.from(context).inflate(2131558818, null, false)
        // Each required child lookup throws NullPointerException naming the missing resource, so a
        // layout change fails at construction.
        val firstTextView = ViewFinder.findChildViewById(2131363038, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363038))
        val secondTextView = ViewFinder.findChildViewById(2131363058, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363058))
        val imageView = ViewFinder.findChildViewById(2131363522, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363522))
        // labelView is the first text (the tappable action), listView the second, countView the close icon.
        val viewBinding = PartyViewBinding(view as LinearLayout, firstTextView, secondTextView as View, imageView as View, 11)
        this.payload = viewBinding
        // The main-looper Handler and runnable are paired so PopupDismissListener can cancel the
        // pending post on dismiss.
        this.delegate = Handler(Looper.getMainLooper())
        this.target = DispatchRunnable(this, 20)
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
        setContentView(viewBinding.asLinearLayout())
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Neither focusable nor outside-touchable, so the screen underneath keeps receiving input
        // while this full-width popup is shown.
        setFocusable(false)
        setOutsideTouchable(false)
        setTouchable(true)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setAnimationStyle(R.style.ImBoostPopupAnimStyle)
        viewBinding.countView.setOnClickListener(ClickDispatcher(this, 29))
    }

    @JvmField
    val delegate: Any

    @JvmField
    val target: Any

    override fun showAtAnchor(
        anchor: View,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        alignAnchor: Boolean
    ) {
        // Both branches pass true, so the caller's alignAnchor is always ignored.
        when(layoutKind_0_1_2){
            1 -> super.showAtAnchor(anchor, x, y, width, height, true)
            else -> super.showAtAnchor(anchor, x, y, width, height, true)
        }
    }

    // 0, 1 or 2 depending on which constructor built this popup
    @JvmField
    val layoutKind_0_1_2: Int

    companion object {
        /**
         * Matches the kind set by the activity constructor.
         */
        const public val DEFAULT_KIND = 0

    }

    /**
     * Kind 2: a tappable single-text popup.
     */
    constructor(context: Context, listener: DetailDialogParams): super(){
        layoutKind_0_1_2 = 2

        this.payload = context
        this.delegate = listener

        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)

        val view = LayoutInflater.from(context).inflate(2131558705, null, false)
        val textView = ViewFinder.findChildViewById(2131365790, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365790))
        val root = view as ConstraintLayout
        val viewBinding = SingleTextBinding2(root, textView, 0)
        this.target = viewBinding

        setContentView(root)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable and outside-touchable with a background drawable, so a tap outside dismisses
        // it.
        setFocusable(true)
        setOutsideTouchable(true)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setAnimationStyle(0)

        // Without a current session the popup is dismissed during construction and its text gets
        // no click listener.
        val session = PartyModel.getInstance().currentSession
        if (session == null) {
            dismiss()
        } else {
            viewBinding.textView.setOnClickListener(DialogActionListener(this, 0))
        }
    }

    /**
     * Kind 1: a popup for a single chat message.
     */
    constructor(context: Context, chatMessage: ChatMessage): super(){
        layoutKind_0_1_2 = 1

        this.target = context
        this.payload = chatMessage

        val view = LayoutInflater.from(context).inflate(2131559255, null, false)
        val contentLayout = ViewFinder.findChildViewById(2131362564, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362564))
        val firstTextView = ViewFinder.findChildViewById(2131362587, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362587))
        val iconView = ViewFinder.findChildViewById(2131364054, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364054))
        val secondTextView = ViewFinder.findChildViewById(2131364274, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364274))
        val thirdTextView = ViewFinder.findChildViewById(2131365007, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365007))
        val root = view as RelativeLayout
        val viewBinding = PartyBoostBinding(root, contentLayout, firstTextView, iconView, secondTextView, thirdTextView)
        this.delegate = viewBinding

        setContentView(root)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        setOutsideTouchable(true)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setAnimationStyle(0)
        // One listener class serves all three views; the index 0, 1 or 2 selects the action.
        viewBinding.rankView.setOnClickListener(ChatMessageClickListener(this, 0))
        viewBinding.countView.setOnClickListener(ChatMessageClickListener(this, 1))
        viewBinding.titleView.setOnClickListener(ChatMessageClickListener(this, 2))
    }

}

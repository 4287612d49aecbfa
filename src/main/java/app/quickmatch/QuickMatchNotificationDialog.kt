/*
 * Shows a quick-match card as a non-focusable dialog pinned to the top of the screen. The caller
 * sets quickMatch before show(), because onCreate reads it to fill the views and to wire accept
 * and reject to QuickMatchClickListener. onCreate also registers the dialog on EventBus so that a
 * CloseQuickMatchNotificationEvent dismisses it, and onDetachedFromWindow unregisters it. The view
 * lookups run as a fixed chain, and the binding they produce is how callers later reach the root
 * view.
 */
package app.quickmatch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.event.CloseQuickMatchNotificationEvent
import app.image.loadRoundedImage
import app.ui.binding.QuickMatchNoticeBinding
import app.view.ViewFinder
import com.sylabex.OfoApp
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.chat.quickmatch.QuickMatchBean
import com.sylabex.ofo.business.components.FontWeightTextView
import com.sylabex.ofo.business.login.RegisterActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class QuickMatchNotificationDialog(context: Context) :
    Dialog(context) {

    companion object {
        const val TAG = "QuickMatchNotificationDialog"
    }

    /**
     * Stays null until onCreate finds every required view, and also stays null when onCreate
     * dismisses early.
     */
    var binding: QuickMatchNoticeBinding? = null

    /**
     * Must be non-null when onCreate runs, otherwise the dialog dismisses itself at once. The
     * click listener later dereferences it with !!.
     */
    var quickMatch: QuickMatchBean? = null

    /**
     * Invoked by EventBus while the dialog is registered; any exception from dismiss is swallowed.
     */
    @Subscribe
    fun onCloseQuickMatchNotificationDialog(event: CloseQuickMatchNotificationEvent) {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the early exit below, so the close event reaches any dialog
        // whose onCreate ran.
        EventBus.getDefault().register(this)
        // A dialog owned by a RegisterActivity, or one without data, dismisses without building
        // its view.
        if (ownerActivity is RegisterActivity || quickMatch == null) {
            dismiss()
            return
        }
        val dialogView = LayoutInflater.from(context).inflate(R.layout.multi_layout_3, null, false)
        // i always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names that id. For example, a missing mg4 view leaves i at R.id.mg4.
        var i = R.id.mg2
        val ageTv = ViewFinder.findChildView(i, dialogView) as FontWeightTextView?
        if (ageTv != null) {
            i = R.id.mg3
            val avatarIv = ViewFinder.findChildView(i, dialogView) as ImageView?
            if (avatarIv != null) {
                i = R.id.mg4
                val nicknameTv = ViewFinder.findChildView(i, dialogView) as TextView?
                if (nicknameTv != null) {
                    i = R.id.mg5
                    val rejectIv = ViewFinder.findChildView(i, dialogView) as ImageView?
                    if (rejectIv != null) {
                        i = R.id.mg6
                        val acceptTv = ViewFinder.findChildView(i, dialogView) as TextView?
                        if (acceptTv != null) {
                            i = R.id.mg9
                            val countryTv = ViewFinder.findChildView(i, dialogView) as TextView?
                            if (countryTv != null) {
                                i = R.id.mg11
                                val onlineIv = ViewFinder.findChildView(i, dialogView) as ImageView?
                                if (onlineIv != null) {
                                    i = R.id.mg12
                                    val bioTv = ViewFinder.findChildView(i, dialogView) as TextView?
                                    if (bioTv != null) {
                                        // The inflated root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        val constraintRoot =
                                            dialogView as ConstraintLayout
                                        i = R.id.mg15
                                        val voiceView =
                                            ViewFinder.findChildView(i, dialogView) as ImageView?
                                        if (voiceView != null) {
                                            i = R.id.mg16
                                            val voiceTv =
                                                ViewFinder.findChildView(i, dialogView) as TextView?
                                            if (voiceTv != null) {
                                                // Arguments go by position, so their order decides
                                                // which view each binding property holds; the code
                                                // below reads those properties.
                                                binding = QuickMatchNoticeBinding(
                                                    dialogView,
                                                    ageTv,
                                                    avatarIv,
                                                    nicknameTv,
                                                    rejectIv,
                                                    acceptTv,
                                                    countryTv,
                                                    onlineIv,
                                                    bioTv,
                                                    constraintRoot,
                                                    voiceView,
                                                    voiceTv
                                                )

                                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full
                                                // width, content height and no top margin.
                                                val noticeConfig = FrameLayout.LayoutParams(-1, -2).apply {
                                                    topMargin = 0
                                                }
                                                setContentView(binding!!.constraintRoot, noticeConfig)
                                                window?.setGravity(Gravity.TOP)
                                                window?.setBackgroundDrawableResource(R.color.loginStatusBar)
                                                // Edits the attributes object and assigns it back,
                                                // which is what makes the window apply the new
                                                // values. With no window, both steps are skipped.
                                                window?.attributes?.apply {
                                                    width = -1
                                                    height = -2
                                                    // Assigning flags replaces all existing flags
                                                    // instead of adding one. Not focusable means key
                                                    // input keeps going to the activity behind the card.
                                                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                                }.also {
                                                    window?.attributes = it
                                                }

                                                setCanceledOnTouchOutside(false)

                                                binding?.avatarView?.apply {
                                                    loadRoundedImage(
                                                        quickMatch!!.avatar,
                                                        DensityUtils.dpToPx(OfoApp.instance, 5f)
                                                    )
                                                }
                                                binding?.nicknameView?.text = quickMatch!!.nickname
                                                binding?.linearRoot?.text = quickMatch!!.age
                                                binding?.countryView?.text = quickMatch!!.ip_country

                                                binding?.titleView?.text = quickMatch!!.bio
                                                // Only the exact string "True" shows the online
                                                // badge; "true", null or any other value hides it.
                                                binding?.onlineView?.visibility =
                                                    if (quickMatch?.online == "True") View.VISIBLE else View.GONE

                                                // Accept (action 0) opens the chat and leaves the
                                                // card up; reject (action 1) dismisses it.
                                                binding?.acceptView?.setOnClickListener(QuickMatchClickListener(this, 0))
                                                binding?.rejectView?.setOnClickListener(QuickMatchClickListener(this, 1))
                                                // Records one impression each time onCreate
                                                // completes, adding the matched user's id as a
                                                // parameter.
                                                Analytics.buildEvent(
                                                    "impr", "page_name", "chat_list",
                                                    "page_element", "quick_match_card"
                                                ).also {
                                                    Analytics.addParams(it, "other_user_id", quickMatch?.user_id, "campaign", "social")
                                                }
                                                return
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
        // Reached only when a lookup returned null; getResourceName turns the id held in i into
        // its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(i)))
    }

    /**
     * Pairs with the EventBus registration in onCreate, so the bus no longer holds the dialog.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}

/*
 * Runs a form for creating a quick-post activity. inflateBinding checks fifteen required child
 * views and keeps eight of them plus the root in ActivityCreateQuickPostBinding. onCreate fills
 * the name from the intent and the coin cost from app config, and attaches click listeners to the
 * time row, the post row and the back button. It also observes viewModel.createResultLiveData,
 * whose first value holds a success result and second an error. selectedOption and postTime are
 * shared mutable state that refreshSubmitState reads together with the name text, so the submit
 * button follows changes only when refreshSubmitState is called again after them.
 */
package com.sylabex.party.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHelper
import app.ui.binding.ActivityCreateQuickPostBinding
import com.didi.drouter.router.h_2
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.login.DebouncedClickListener
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import app.tasks.RouteBuilder
import utils.ViewFinder
import viewbinding.LayoutBinding
import java.util.Date

class CreateQuickPostActivity : Hilt_CreateQuickPostActivity<ActivityCreateQuickPostBinding>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Enables the submit button only once a name, a time and an option are set
        @JvmStatic
        fun refreshSubmitState(activity: CreateQuickPostActivity) {
            // Takes the activity as a parameter because it lives in the companion, and
            // isNullOrBlank also counts a name of only spaces as missing. Example: name set,
            // postTime set, selectedOption still -1 gives the disabled branch with background
            // 2131231650, no click listener and drawable 2131689722. Once selectedOption is
            // anything but -1, the other branch swaps in 2131231651, a listener and 2131689723.
            if (activity.binding.tvName.text.isNullOrBlank() ||
                activity.postTime == null ||
                activity.selectedOption == -1
            ) {
                activity.binding.clSubmit.setBackgroundResource(2131231650)
                // Clearing the listener means taps on the disabled button start nothing.
                activity.binding.clSubmit.setOnClickListener(null)
                activity.binding.tvCost.setCompoundDrawables(
                    activity.getDrawable(2131689722)?.apply {
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // setBounds it would have zero size; here it takes its minimum size.
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    },
                    null,
                    null,
                    null
                )
            } else {
                activity.binding.clSubmit.setBackgroundResource(2131231651)
                val clSubmit = activity.binding.clSubmit
                // A new DebouncedClickListener replaces the old one each time this branch runs.
                clSubmit.setOnClickListener(DebouncedClickListener(clSubmit, activity, 1))
                activity.binding.tvCost.setCompoundDrawables(
                    activity.getDrawable(2131689723)?.apply {
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    },
                    null,
                    null,
                    null
                )
            }
        }
    }

    /**
     * Read once from the id extra and cached; null when absent.
     */
    val templateId: String? by lazy {
        intent.getStringExtra("id")
    }

    val presetName: String? by lazy {
        intent.getStringExtra("name")
    }

    val partyId: String? by lazy {
        intent.getStringExtra("partyId")
    }

    /**
     * -1 means no option has been chosen and keeps submit disabled.
     */
    var selectedOption = -1
    /**
     * Stays null until a time is chosen, which keeps submit disabled.
     */
    var postTime: Date? = null

    /**
     * The viewModels delegate creates the view model on first access, scoped to this activity, so
     * it survives configuration changes.
     */
    val viewModel: CustomActivityViewModel by viewModels()
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityCreateQuickPostBinding {
        val view = layoutInflater.inflate(2131558574, null, false)
        // Tracks the id of the view currently looked up, reported if it is missing
        var missingId = 2131362108
        val ivBack = ViewFinder.findChildViewById(2131362108, view) as ImageView?
        if (ivBack != null) {
            missingId = 2131362319
            val clPost = ViewFinder.findChildViewById(2131362319, view) as ConstraintLayout?
            if (clPost != null) {
                missingId = 2131362431
                if (ViewFinder.findChildViewById(2131362431, view) as ConstraintLayout? != null) {
                    missingId = 2131362461
                    val clTime = ViewFinder.findChildViewById(2131362461, view) as ConstraintLayout?
                    if (clTime != null) {
                        missingId = 2131362462
                        val clSubmit = ViewFinder.findChildViewById(2131362462, view) as ConstraintLayout?
                        if (clSubmit != null) {
                            missingId = 2131363392
                            if (ViewFinder.findChildViewById(2131363392, view) as ImageView? != null) {
                                missingId = 2131363732
                                if (ViewFinder.findChildViewById(2131363732, view) as ImageView? != null) {
                                    missingId = 2131365590
                                    if (ViewFinder.findChildViewById(2131365590, view) as TextView? != null) {
                                        missingId = 2131365643
                                        if (ViewFinder.findChildViewById(2131365643, view) as ConstraintLayout? != null) {
                                            missingId = 2131365679
                                            val tvLabel = ViewFinder.findChildViewById(2131365679, view) as TextView?
                                            if (tvLabel != null) {
                                                missingId = 2131365680
                                                if (ViewFinder.findChildViewById(2131365680, view) as TextView? != null) {
                                                    missingId = 2131366106
                                                    val tvHint = ViewFinder.findChildViewById(2131366106, view) as TextView?
                                                    if (tvHint != null) {
                                                        missingId = 2131366107
                                                        if (ViewFinder.findChildViewById(2131366107, view) as TextView? != null) {
                                                            missingId = 2131366112
                                                            val tvCost = ViewFinder.findChildViewById(2131366112, view) as TextView?
                                                            if (tvCost != null) {
                                                                missingId = 2131366154
                                                                val tvName = ViewFinder.findChildViewById(2131366154, view) as TextView?
                                                                if (tvName != null) {
                                                                    // Seven of the checked views, such as the one at
                                                                    // 2131362431, are required but not kept.
                                                                    return ActivityCreateQuickPostBinding(
                                                                        view as ConstraintLayout,
                                                                        ivBack,
                                                                        clPost,
                                                                        clTime,
                                                                        clSubmit,
                                                                        tvLabel,
                                                                        tvHint,
                                                                        tvCost,
                                                                        tvName
                                                                    )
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
        }
        // Example: when tvHint is absent, missingId is 2131366106 and that resource name goes into
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name extra gives null, which TextView shows as empty text, so the blank check
        // in refreshSubmitState treats the name as missing.
        binding.tvName.setText(presetName)
        // The cost is shown as the plain number from app config.
        binding.tvCost.text = AppConfigManager.getAppConfig().custom_activity_coins_cost.toString()
        // All three rows share one listener class, told apart by the second argument 0, 1 or 2.
        binding.clTime.setOnClickListener(QuickPostClickListener(this, 0))
        binding.clPost.setOnClickListener(QuickPostClickListener(this, 1))
        binding.ivBack.setOnClickListener(QuickPostClickListener(this, 2))
        LiveDataUtils.observe(this, viewModel.createResultLiveData) {
            // A null pair is ignored; a non-null first value wins, and second is checked only when
            // first is null.
            if (it != null) {
                if (it.first != null) {
                    // Shows a toast, then opens the room of the created activity, with an empty id
                    // if it has no party id.
                    ToastUtils.show(0, getString(2131886549), false)
                    (RouteBuilder.build("/party/room").putExtra("id", it.first?.partyId ?: "") as h_2)
                        .A(null)
                } else if (it.second != null) {
                    // -156: not enough coins
                    if (it.second?.code == -156) {
                        // The payment dialog does not stop the toast below, so a -156 error that
                        // carries a message does both.
                        AppHelper.showPaymentDialog(this, "create_activity")
                    }
                    // Inside this block, it is the message, shadowing the outer pair.
                    it.second?.message?.let {
                        ToastUtils.show(0, it, false)
                    }
                }
            }
        }
    }
}

/*
 * Shows the current party room's rule text in a dialog, either read-only with an update button
 * (status 0) or in an editable field with a character counter (status 1). onCreateView fills the
 * lateinit binding, and onViewCreated depends on it. onViewCreated takes the session from
 * PartyModel, registers two observers on PartyEditModel and then asks it to load the room. Room
 * data fills the views for the chosen status, and a later update result posts an
 * AnnouncementChangedEvent with the field's text and closes the dialog. The soft keyboard is
 * hidden both when the view is torn down and when the dialog is dismissed.
 */
package com.sylabex.party.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.viewmodels.PartyEditModel
import app.ui.binding.PartyCardBinding
import eventbus.AppEventBus
import events.AnnouncementChangedEvent
import app.web.ScrollTouchListener
import ui.textwatch.MultiTextWatcher
import thread.AppGlobals
import ui.UiUtils

class AnnouncementEditDialog : AnnouncementEditDialogBase() {
    /**
     * Set only in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: PartyCardBinding
    val viewModel by viewModels<PartyEditModel>()
    lateinit var partySession: PartySession
    /**
     * Holds the latest rule text from the room data observer and stays empty until loadParty's
     * data arrives.
     */
    var partyRule: String = ""
    /**
     * Taken from the "source" argument; it is empty when there are no arguments or the key is
     * absent.
     */
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it builds the dialog, so the style has to be set
        // here in onCreate, before that happens.
        setStyle(STYLE_NORMAL, R.style.TransparentDialogFragment)
    }

    override fun onDestroyView() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal does not always go through onDestroyView first, so the keyboard is hidden
        // here as well; a detached fragment has no activity and skips the call.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyModel.getInstance().currentSession
        // Without a session there is no room to load, so the dialog closes before any observer is
        // registered; allowing state loss lets this run even after state has been saved.
        if (session == null) {
            dismissAllowingStateLoss()
            return
        }
        partySession = session
        // Missing arguments or a missing key both fall back to the read-only mode.
        val status =
            if (arguments != null) requireArguments().getInt("status", STATUS_NONE) else STATUS_NONE
        source = if (arguments != null) requireArguments().getString("source", "") else ""
        // In edit mode the save button stays disabled until the room data has filled the field
        // below.
        if (status == STATUS_EDIT) {
            binding.title.isEnabled = false
        }
        LiveDataUtils.observe(
            this,
            viewModel.partyRoomData
        ) {
            partyRule = it.party_rule
            // Any status other than the two constants leaves the views as they were inflated.
            when (status) {
                STATUS_NONE -> {
                    binding.badge.setText(partyRule)
                    binding.srollView.setVisibility(View.VISIBLE)
                    binding.llEditAnn.setVisibility(View.GONE)
                    binding.title.setText(getString(R.string.u_update))
                    binding.title.setEnabled(true)
                    binding.title
                        .setOnClickListener(
                            AnnouncementSaveClickListener(
                                this,
                                status
                            )
                        )
                }

                STATUS_EDIT -> {
                    binding.contentLayout.setText(partyRule)
                    // The counter shows the loaded rule's length against 1000; for example, a
                    // 120-character rule shows "120/1000".
                    binding.tvLimit.setText("${partyRule.length}/1000")
                    binding.contentLayout
                        .setOnTouchListener(ScrollTouchListener(4))
                    binding.srollView.setVisibility(View.GONE)
                    binding.llEditAnn.setVisibility(View.VISIBLE)
                    // An empty loaded rule leaves save disabled. The text watcher is added only
                    // after setText, so the initial fill does not pass through it.
                    binding.title.setEnabled(!TextUtils.isEmpty(binding.contentLayout.getText()))
                    binding.contentLayout
                        .addTextChangedListener(MultiTextWatcher(this, 13))
                    AppGlobals.runOnMain(DialogRunnable(this, 0))
                    binding.title
                        .setOnClickListener(
                            AnnouncementSaveClickListener(
                                this,
                                status
                            )
                        )
                }

                else -> {}
            }
        }
        LiveDataUtils.observe(
            this,
            viewModel.updateResult
        ) {
            // The event carries whatever the edit field holds at this moment, not the partyRule
            // loaded earlier.
            AppEventBus.getDefault().post(AnnouncementChangedEvent(binding.contentLayout.getText().toString()))
            hideLoading()
            dismissAllowingStateLoss()
        }
        // Called after both observers are registered, so the loaded room data and any update
        // result reach them.
        viewModel.loadParty(partySession.room.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the binding's root becomes the fragment's
        // view.
        val view = inflater.inflate(2131558604, null, false)
        // Bind every required child view; report the first one that is missing.
        var id = 2131362227
        // id is moved to each view's ID before that view is looked up, so when a lookup returns
        // null, id names it. For example, if the icon is missing, the exception reports the icon's
        // ID.
        val title = UiUtils.findChildViewById(2131362227, view) as TextView?
        if (title != null) {
            id = 2131362811
            val contentLayout = UiUtils.findChildViewById(2131362811, view) as EditText?
            if (contentLayout != null) {
                id = 2131363435
                val icon = UiUtils.findChildViewById(2131363435, view) as ImageView?
                if (icon != null) {
                    id = 2131363916
                    val llEditAnn = UiUtils.findChildViewById(2131363916, view) as LinearLayout?
                    if (llEditAnn != null) {
                        id = 2131365362
                        val srollView = UiUtils.findChildViewById(2131365362, view) as NestedScrollView?
                        if (srollView != null) {
                            id = 2131365694
                            val firstText = UiUtils.findChildViewById(2131365694, view) as TextView?
                            if (firstText != null) {
                                id = 2131365695
                                val secondText = UiUtils.findChildViewById(2131365695, view) as TextView?
                                if (secondText != null) {
                                    val inflated = PartyCardBinding(
                                        view as ConstraintLayout,
                                        title,
                                        contentLayout,
                                        icon,
                                        llEditAnn,
                                        srollView,
                                        firstText,
                                        secondText
                                    )
                                    this.binding = inflated
                                    return inflated.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the resource name makes the missing
        // view readable in the crash message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The sheet cannot be dragged shut (BaseBottomSheetDialog's draggable flag, as the other input sheets set it).
    override fun isNotFamilyMemberDialog(): Boolean = false

    companion object {
        /**
         * Values of the "status" argument that onViewCreated reads.
         */
        private const val STATUS_NONE = 0
        private const val STATUS_EDIT = 1
    }
}

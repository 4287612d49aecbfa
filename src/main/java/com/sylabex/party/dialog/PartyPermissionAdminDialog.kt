/*
 * A dialog fragment that shows whether one party user is an admin and a group member, and hands
 * taps on its footer and two option columns to PartyPermissionClickListener. onCreateView builds
 * the view binding and strips the dialog's title bar. onViewCreated then loads the current session
 * and the "userInfo" argument, subscribes to both view models and sets the check states. Every
 * success result hides the loading indicator and dismisses the dialog, while error events only
 * hide loading and show a toast. trackEvent reads userInfo, so it can only run after onViewCreated
 * has assigned it.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.applovin.exoplayer2.event.tracking.RequestParams
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import com.sylabex.party.viewmodels.PartyUserModel
import app.common.CommonHelper
import app.ui.binding.VariantViewBinding
import viewutils.ViewLookup

class PartyPermissionAdminDialog : PartyPermissionAdminDialogBase() {
    /**
     * Both view models are scoped to this fragment through viewModels(), so their results are
     * observed only by this dialog instance.
     */
    val userViewModel: PartyUserModel by viewModels()
    val memberGroupViewModel: PartyMemberGroupViewModel by viewModels()

    lateinit var binding: VariantViewBinding
    lateinit var userInfo: UserInfo
    /**
     * These lateinit fields are assigned in onCreateView and onViewCreated. Reading one before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var partySession: PartySession

    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent. Its root must be a ConstraintLayout, because
        // the binding constructor below casts it to one.
        val view = inflater.inflate(R.layout.fragment_permission_dialog_layout, null, false)

        // Look up every view of the layout; a missing one aborts with its resource name
        var id = R.id.cancel
        // The lookup id is reassigned before each find, so when a lookup returns null, the
        // exception names the view that failed.
        val viewBinding = run {
            val cancel = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            id = R.id.cl_admin
            val adminLayout = ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@run null
            id = R.id.cl_member
            val memberLayout = ViewLookup.findChildViewById(id, view) as ConstraintLayout? ?: return@run null
            id = R.id.desc
            val desc = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            id = R.id.iv_admin_check
            val ivAdminCheck = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run null
            id = R.id.iv_member_check
            val ivMemberCheck = ViewLookup.findChildViewById(id, view) as ImageView? ?: return@run null
            id = R.id.tv_admin
            val tvAdmin = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            id = R.id.tv_member
            val tvMember = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            id = R.id.tv_title
            val tvTitle = ViewLookup.findChildViewById(id, view) as TextView? ?: return@run null
            VariantViewBinding(
                view as ConstraintLayout, cancel, adminLayout, memberLayout,
                desc, ivAdminCheck, ivMemberCheck, tvAdmin, tvMember, tvTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        binding = viewBinding

        // dialog is force-unwrapped, so this fragment must be shown as a dialog and not embedded
        // as a plain fragment.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog!!.window!!
        CommonHelper.setWindowBackgroundColor(0, window)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no current session, or the argument is missing or is not a UserInfo, the
        // method returns here. No observers or click listeners are then attached.
        partySession = PartyModel.getInstance().currentSession ?: return
        userInfo = (arguments?.getSerializable("userInfo") as? UserInfo) ?: return

        userViewModel.let {
            LiveDataUtils.observe(this, it.inviteResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(this, it.unsetAdminResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(this, it.adminResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            // On an error the dialog stays open with its current selection, and the toast appears
            // only when the event carries a message.
            LiveDataUtils.observe(this, it.errorEventAlias) {
                hideLoading()
                it.message?.let { msg ->
                    ToastUtils.showToast(msg)
                }
            }
        }

        memberGroupViewModel.let {
            LiveDataUtils.observe(this, it.batchRemoveResult) {
                hideLoading()
                dismissAllowingStateLoss()
            }
            LiveDataUtils.observe(this, it.errorEventAlias) {
                hideLoading()
                it.message?.let { msg ->
                    ToastUtils.showToast(msg)
                }
            }
        }

        // Selection and the admin check icon both follow isAdmin for the shown user's virtual_uid.
        // A null group_medal_info counts as not in the group.
        binding.leftColumn.isSelected = partySession.isAdmin(userInfo.virtual_uid)
        binding.rightColumn.isSelected = userInfo.group_medal_info?.in_group ?: false

        binding.ivAdminCheck.isVisible = partySession.isAdmin(userInfo.virtual_uid)
        binding.ivMemberCheck.isVisible = userInfo.group_medal_info?.in_group ?: false

        // Each listener gets this dialog plus a code: 0 for the footer, 1 for the left column and
        // 2 for the right column. The click listener decides what each code does.
        binding.footerView.setOnClickListener(PartyPermissionClickListener(this, 0))
        binding.leftColumn.setOnClickListener(PartyPermissionClickListener(this, 1))
        binding.rightColumn.setOnClickListener(PartyPermissionClickListener(this, 2))
    }

    /**
     * Builds a party_mini_profile event with the given action, tags it with the shown user's
     * virtual_uid under other_virtual_uid, and sends it.
     */
    fun trackEvent(eventAction: String) {
        val event = RequestParams.newEvent(
            "party_mini_profile",
            eventAction,
            "party"
        )
        event.putString("other_virtual_uid", userInfo.virtual_uid)
        event.send()
    }
}

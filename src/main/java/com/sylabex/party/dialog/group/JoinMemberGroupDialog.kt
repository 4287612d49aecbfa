/*
 * Shows a dialog for joining the current party's member group. `onCreateView` inflates the layout
 * and wraps its views in a binding. `onViewCreated` then loads the session, sends an event, fills
 * in the host's avatar and header, and registers observers for errors, party data and join
 * success. Only after that does it request the party data. The join button gets its listener only
 * when party data arrives. A join tap goes through `ActionClickListener`, which reads this
 * dialog's public fields and view models. The joined observer closes the dialog and opens the
 * tasks page.
 */
package com.sylabex.party.dialog.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.work.n_2
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.chat.ChatActionCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.R
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyChatModel
import com.sylabex.party.viewmodels.PartyMemberGroupViewModel
import app.ui.binding.VariantViewBinding
import app.context.AppHelper
import tracker.ActivityTracker
import util.ViewLookup

class JoinMemberGroupDialog : HiltGroupDialogBase() {
    lateinit var binding: VariantViewBinding
    /**
     * Both view models are scoped to the activity, so other screens of the same activity share
     * their state and events.
     */
    val memberGroupViewModel: PartyMemberGroupViewModel by activityViewModels()
    val chatViewModel: PartyChatModel by activityViewModels()
    /**
     * Set in `onViewCreated`. `ActionClickListener` reads it on click, and it stays unset if no
     * session exists.
     */
    lateinit var partySession: PartySession
    /**
     * Starts at 0 and is overwritten by each party data emission. It only decides the coin suffix
     * of the join title.
     */
    private var membershipFee = 0
    /**
     * Sent with both events. `ActionClickListener` passes "" to the join call when this is null.
     */
    var source: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Every view of the layout is required; a missing one fails with its resource name
        val root = inflater.inflate(R.layout.dialog_party_member_group_join, null, false)
        val coverImage = ViewLookup.findChildView(R.id.cover_image, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.cover_image))
        val ivAvatar = ViewLookup.findChildView(R.id.secondaryView, root) as FrameAvatarView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.secondaryView))
        val headerView = ViewLookup.findChildView(R.id.header_view, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.header_view))
        val dialogMedal1 = ViewLookup.findChildView(R.id.dialog_medal1, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dialog_medal1))
        val dialogMedal2 = ViewLookup.findChildView(R.id.dialog_medal2, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dialog_medal2))
        val dialogMedalClub = ViewLookup.findChildView(R.id.dialog_medal_club, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dialog_medal_club))
        val title = ViewLookup.findChildView(R.id.title, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        val joinView = ViewLookup.findChildView(R.id.title_text, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title_text))
        val footerView = ViewLookup.findChildView(R.id.footer_view, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.footer_view))
        // The binding holds every checked view. `binding.rootLayout` becomes the dialog's content.
        binding = VariantViewBinding(
            root as ConstraintLayout,
            coverImage,
            ivAvatar,
            headerView,
            dialogMedal1,
            dialogMedal2,
            dialogMedalClub,
            title,
            joinView,
            footerView
        )
        return binding.rootLayout
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session the dialog closes and returns early. Nothing is observed, loaded
        // or given a listener in that case.
        partySession = PartyModel.getInstance().currentSession ?: kotlin.run {
            dismiss()
            return
        }
        // This event fires on every view creation with the same page, campaign and source as the
        // join event, but without a page element.
        val event = n_2.r()
        event.setPageName("member_group_join")
        event.setCampaign("party")
        event.putString("source", source)
        event.send()
        val info = UserInfo(
            avatar = partySession.room.host.avatar,
            frame = partySession.room.host.frame
        )
        (binding.vAvatar as com.sylabex.party.FrameAvatarView).setUserInfo(
            info,
            true
        )
        // The host's nickname is inserted into the header format string.
        binding.headerView.text = getString(
            R.string.member_group_join_dialog_header_text,
            partySession.room.host.nickname
        )
        LiveDataUtils.observe(
            this,
            memberGroupViewModel.errorEventAlias
        ) {
            // Error code -156 opens a cancelable dialog instead of a toast. The dialog is skipped
            // if the fragment has no context.
            if (it.code == -156) {
                this.context?.let { ctx ->
                    AppHelper.showCancelableDialog(
                        ctx,
                        getString(R.string.party_member_group_no_more_join_tips),
                        "",
                        getString(R.string.party_fp_cancel),
                        getString(R.string.party_member_group_start_join_btn_text),
                        true,
                        ChatActionCallback(this, 10)
                    )
                }
            } else {
                // An error without a message shows nothing.
                it.message?.let { msg ->
                    ToastUtils.showToast(msg)
                }
            }
            // Loading is hidden for every error, whichever branch ran.
            hideLoading()
        }
        LiveDataUtils.observe(
            this,
            memberGroupViewModel.partyData
        ) {
            // The member count is appended directly to the string with no separator.
            binding.footerView.text = getString(R.string.member_group_join_dialog_members_tips_text) + it.group_members_num
            membershipFee = it.membership_fee
            // For example, a fee of 0 gives the plain title, 1 gives "title(1 Coin)", and 5 gives
            // "title(5 Coins)". Negative fees also take the "Coins" branch.
            binding.titleText.text = if (membershipFee == 0) getString(R.string.member_group_join_dialog_title_text)
            else if (membershipFee == 1) {
                getString(R.string.member_group_join_dialog_title_text) + "(" + membershipFee + " Coin)"
            } else {
                getString(R.string.member_group_join_dialog_title_text) + "(" + membershipFee + " Coins)"
            }
            // Because the listener is only attached here, the title can't start a join before
            // party data has loaded. Each new emission replaces the listener.
            binding.titleText.setOnClickListener(
                ActionClickListener(this, ActionClickListener.ACTION_JOIN)
            )
        }
        LiveDataUtils.observe(this, memberGroupViewModel.joinedEvent) {
            hideLoading()
            // Allowing state loss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
            val msg = getString(R.string.member_group_join_dialog_succ_message)
            ToastUtils.showToast(msg, R.mipmap.ic_member_group_succ_smile)
            // The party id is read from `PartyModel` again rather than from `partySession`. It
            // falls back to "" if the session has ended.
            FlutterHelper.openDialogFragment(
                ActivityTracker.getInstance(),
                "/member-group-tasks",
                mapOf(
                    "role" to "member",
                    "partyId" to (PartyModel.getInstance().currentSession?.room?.id ?: "")
                )
            )
        }
        // The cover image opens the FAQ, because any non-join action takes the browser branch.
        binding.coverImage.setOnClickListener(
            ActionClickListener(this, ActionClickListener.ACTION_READ_MORE)
        )
        binding.footerView.setOnClickListener(
            PartyCpMenuClickListener(5)
        )
        // This runs last, so its result reaches the partyData observer registered above.
        memberGroupViewModel.loadParty(
            partySession.room.id
        )
    }
}

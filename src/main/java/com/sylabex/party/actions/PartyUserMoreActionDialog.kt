/*
 * Bottom-sheet dialog offering three actions on another user. Its middle row switches between
 * block and unblock based on userInfo.is_blocked. The layout is inflated by hand and bound into a
 * TripleRowBinding. onViewCreated then observes the view model's block, onlineFriends and error
 * results, and attaches a PartyUserMoreClickListener to each row with that row's index. The block
 * and onlineFriends results set is_blocked, show a toast, reload the user detail when the host is
 * PartyUserDetailActivity, and close the dialog.
 */
package com.sylabex.party.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.work.n_2
import app.context.AppHelper
import com.sylabex.OfoApp
import com.sylabex.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.entity.BlockInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyUserModel
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import router.Router
import app.ui.binding.TripleRowBinding

class PartyUserMoreActionDialog : HiltPartyUserMoreActionDialogBase() {
    /**
     * Exposed as a plain field so it can be assigned directly. onViewCreated does nothing while it
     * is null.
     */
    @JvmField
    var userInfo: UserInfo? = null
    val viewModel: PartyUserModel by viewModels()
    lateinit var binding: TripleRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_party_action_listview, null as ViewGroup?, false)
        // i holds the id currently being looked up, so the exception names the first missing
        // label. For example, if label_two is absent, i is label_two when the throw runs.
        var i = R.id.label_one
        val labelOne = Router.findChildViewById(R.id.label_one, view) as TextView?
        if (labelOne != null) {
            i = R.id.label_two
            val labelTwo = Router.findChildViewById(R.id.label_two, view) as TextView?
            if (labelTwo != null) {
                i = R.id.label_three
                val labelThree = Router.findChildViewById(R.id.label_three, view) as TextView?
                if (labelThree != null) {
                    val binding = TripleRowBinding(
                        view as LinearLayout,
                        labelOne,
                        labelTwo,
                        labelThree,
                        3
                    )
                    this.binding = binding
                    return this.binding.container
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ${
                view.resources.getResourceName(
                    i
                )
            }"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user there is nothing to act on, so no observers or click listeners are attached
        // and the rows stay inert.
        if (userInfo == null) {
            return
        }
        LiveDataUtils.observe(this, viewModel.blockResult) { data: BlockInfo ->
            ToastUtils.showToast(
                getString(R.string.party_user_info_action_blocked_toast),
                R.mipmap.ic_toast_success,
                2
            )
            // Marks the user blocked, then removes the group conversation named in the result from
            // the IM list, passing no callback for the outcome.
            userInfo?.is_blocked = true
            IMCenter.getInstance().removeConversation(
                Conversation.ConversationType.GROUP,
                data.group_id,
                null as RongIMClient.ResultCallback<Boolean?>?
            )
            // Only when the host is PartyUserDetailActivity is the detail fragment reloaded so its
            // page shows the new state. In any other host the dialog simply closes.
            if (requireActivity() is PartyUserDetailActivity) {
                val detailFragment = (requireActivity() as PartyUserDetailActivity).detailFragment
                if (detailFragment != null) {
                    detailFragment.loadUserDetail(detailFragment.virtualUid)
                }
            }
            // Allowing state loss lets a late result still close the dialog after the activity has
            // saved its state.
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.onlineFriends) {
            ToastUtils.showToast(
                getString(R.string.party_user_info_action_unblocked_toast),
                R.mipmap.ic_toast_success, 2
            )
            // This result is treated as an unblock: it shows the unblocked toast and clears the
            // flag.
            userInfo?.is_blocked = false
            if (requireActivity() is PartyUserDetailActivity) {
                val detailFragment = (requireActivity() as PartyUserDetailActivity).detailFragment
                if (detailFragment != null) {
                    detailFragment.loadUserDetail(detailFragment.virtualUid)
                }
            }
            dismissAllowingStateLoss()
        }
        // An error only produces a toast when it carries a message, and the dialog stays open
        // either way.
        LiveDataUtils.observe(this, viewModel.errorEvent) { d: LitNetError ->
            val msg = d.message
            if (msg != null) {
                ToastUtils.showToast(msg, 0, 3)
            }
        }
        binding.labelOne.setOnClickListener(PartyUserMoreClickListener(this, 0))
        OfoApp.instance
        // The icon and label follow the current state: a blocked user is offered the unblock
        // option with the clicked-style icon.
        val drawable =
            AppHelper.getApplication().resources.getDrawable(
                if (userInfo?.is_blocked == true) R.mipmap.icon_circle_forbbiden_click else R.mipmap.icon_circle_forbbiden
            )
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.labelTwo.setCompoundDrawables(drawable, null, null, null)
        binding.labelTwo.text =
            if (userInfo?.is_blocked == true) getString(R.string.party_user_info_action_unblock) else getString(
                R.string.party_user_info_action_block
            )
        // Logs which option the middle row offers when the dialog opens, "unblock" or "block", not
        // a tap.
        GAEvent.eventCount
        val event = n_2.m()
        event.setPageElement("homepage")
        event.setType(if (userInfo?.is_blocked == true) "unblock" else "block")
        event.setCampaign("party")
        event.track()

        // Each row passes this dialog and its own index, 0 to 2 in row order, to
        // PartyUserMoreClickListener.
        binding.labelTwo.setOnClickListener(PartyUserMoreClickListener(this, 1))
        binding.labelThree.setOnClickListener(PartyUserMoreClickListener(this, 2))
    }

    companion object {
        /**
         * Same value as the literal 0 passed as the style argument to setStyle in onCreate.
         */
        const val STYLE_NORMAL: Int = 0
    }
}

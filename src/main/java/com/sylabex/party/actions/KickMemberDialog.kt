/*
 * Shows a confirmation dialog for removing a party member and carries out the follow-up once the
 * view model reports the result. onCreateView inflates the layout and binds eight child views into
 * a shared holder, or throws if any is missing. onViewCreated then reads the member and the locMic
 * flag from the arguments, sets the title, and wires cancel, confirm and two selectable option
 * frames to listeners. A kick result either locks the member's mic seat or removes them from the
 * mic, then closes the dialog. An error hides the loading state and shows a toast.
 */
package com.sylabex.party.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import appkit.ViewFinder
import com.chad.library.adapter.base.d_2
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.UserFollowTask
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartyActionModel
import app.ui.binding.ViewBindingHolder

class KickMemberDialog : HiltKickMemberDialogBase() {

    companion object {
        /**
         * Bundle keys read in onViewCreated: the caller must store a serializable UserInfo under
         * "data" and may set the boolean, which defaults to false.
         */
        private const val arg_user_info = "data"
        private const val arg_loc_mic = "locMic"
    }

    val viewModel by viewModels<PartyActionModel>()
    /**
     * Null until onViewCreated reads the arguments; the observers below dereference it with !!.
     */
    var userInfo: UserInfo? = null
    /**
     * True means the member's seat is locked after the kick; false means they are only taken off
     * the mic.
     */
    private var locMic = false

    /**
     * Assigned only when onCreateView finds every child view, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the container here.
        val root = inflater.inflate(R.layout.dialog_kick_member, null, false)
        // id of the child view looked up last, reported if it is missing
        var missingId = 2131362260
        // Each lookup is nested inside the previous success, so the first absent view skips all
        // later branches and reaches the throw below; root is returned only when all eight views
        // exist.
        val view1 = ViewFinder.findChildViewById(2131362260, root) as TextView?
        if (view1 != null) {
            missingId = 2131363061
            val layout = ViewFinder.findChildViewById(2131363061, root) as FrameLayout?
            if (layout != null) {
                missingId = 2131363062
                val view2 = ViewFinder.findChildViewById(2131363062, root) as ImageView?
                if (view2 != null) {
                    missingId = 2131363792
                    val layout1 = ViewFinder.findChildViewById(2131363792, root) as LinearLayout?
                    if (layout1 != null) {
                        missingId = 2131363793
                        val view3 = ViewFinder.findChildViewById(2131363793, root) as TextView?
                        if (view3 != null) {
                            missingId = 2131364481
                            val view4 = ViewFinder.findChildViewById(2131364481, root) as TextView?
                            if (view4 != null) {
                                missingId = 2131364493
                                val layout2 = ViewFinder.findChildViewById(2131364493, root) as FrameLayout?
                                if (layout2 != null) {
                                    missingId = 2131364494
                                    val view5 = ViewFinder.findChildViewById(2131364494, root) as ImageView?
                                    if (view5 != null) {
                                        // The root is cast to LinearLayout, so changing the
                                        // layout's root element type would raise
                                        // ClassCastException here.
                                        binding = ViewBindingHolder(
                                            root as LinearLayout,
                                            view1,
                                            layout,
                                            view2,
                                            layout1,
                                            view3,
                                            view4,
                                            layout2,
                                            view5
                                        )

                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws if the dialog was created without a bundle; a missing "data" entry
        // leaves userInfo null and fails at the next !!.
        userInfo = arguments!!.getSerializable(arg_user_info) as UserInfo?
        locMic = arguments!!.getBoolean(arg_loc_mic)

        // Layout type 5 of the shared holder: the title is badgeView, cancel is titleView (the id
        // the avatar confirm dialog's cancel button has), confirm is listView, and the two options
        // are the frames rootView and footerView (the "forever" one).
        (binding.badgeView as TextView).text =
            getString(R.string.party_party_title_landlord_title, userInfo!!.nickname)

        (binding.titleView as TextView).setOnClickListener(KickMemberDialogClickListener(this, 0))
        (binding.listView as TextView).setOnClickListener(KickMemberDialogClickListener(this, 1))

        // Inside run, this is the list of both frames, so each frame's listener is built with that
        // list and the dialog; rootView starts selected, making it the default option.
        listOf(
            binding.rootView as FrameLayout,
            binding.footerView as FrameLayout
        ).run {
            (binding.rootView as FrameLayout).isSelected = true
            forEach { probe ->
                probe.setOnClickListener(d_2(27, this, this@KickMemberDialog))
            }
        }

        LiveDataUtils.observe(this, viewModel.kickResult) {
            hideLoading()
            // With no current session the observer returns before dismiss, so the dialog stays
            // open.
            val session = PartyModel.getInstance().currentSession ?: return@observe
            val user1 = userInfo!!
            if (locMic) {
                // A negative index means the member holds no seat and nothing is locked; an index
                // of 3, for example, locks seat 3.
                val findMicSelectList = session.findMicIndex(user1.virtual_uid)
                if (findMicSelectList >= 0) {
                    session.micController.setMicLock(findMicSelectList, true, UserFollowTask(user1, true))
                }
            } else {
                session.removeFromMic(user1, {}, true)
            }
            dismiss()
        }

        // On error the dialog stays open, and a toast appears only when the error carries a
        // non-null message.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { msg ->
            hideLoading()
            msg.message?.let {
                ToastUtils.showToast(
                    it,
                    0,
                    3
                )
            }
        }
    }
}

/*
 * Shows a dialog with an activity notice's background image and the current room's title.
 * onCreateView looks up five child views and wraps them in a binding, and onViewCreated depends on
 * that binding. onViewCreated reads the "info", "otherUid" and "source" arguments and the current
 * party session, and dismisses the dialog when a required one is missing. It then observes the
 * view model: a share result shows a toast and closes the dialog, and an error event shows its
 * message.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import image.ImageLoader
import app.ui.binding.PartyBoostBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.ranking.ToastUtils

class PartyANShareDialog : HiltPartyANShareDialog() {
    lateinit var binding: PartyBoostBinding
    /**
     * These are filled from the fragment arguments in onViewCreated, and an empty otherUid counts
     * as missing.
     */
    var noticeInfo: ActivityNoticeInfo? = null
    var otherUid: String = ""
    var source: String = ""
    val viewModel: PartyActivityNoticeViewModel by viewModels()
    private lateinit var partySession: PartySession


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.party_dialog_activity_notice_share, null, false)
        // id is set again before each lookup, so if a lookup returns null, the exception below
        // names the resource of that missing view.
        var id = 2131362837
        val edit_input =view.findViewById<EditText>(id)
        if (edit_input != null) {
            id = 2131363646
            val iv_room_bg =view.findViewById<LitCornerImageView>(id)
            if (iv_room_bg!=null){
                id = 2131366058
                val tv_rank =view.findViewById<TextView>(id)
                if (tv_rank!=null){
                    id = 2131366089
                    val tv_room_title = view.findViewById<TextView>(id)
                    if (tv_room_title!=null){
                        id = 2131366138
                        val tv_share =view.findViewById<TextView>(id)
                        if (tv_share!=null){
                            // 11 selects this dialog's layout variant of the shared binding class
                            binding = PartyBoostBinding(
                                view as ConstraintLayout,
                                edit_input as View,
                                iv_room_bg as View,
                                tv_rank as View,
                                tv_room_title,
                                tv_share,
                                11,
                            )
                            return  binding.asConstraintLayout()
                        }
                    }
                }
            }
        }

        // This is reached only when one of the five lookups returned null, and id still holds that
        // view's resource id.
        val resourceName = view!!.resources.getResourceName(id)
        throw
        NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "info" argument, or one of another type, becomes null through as?, which leads
        // to dismissal below.
        noticeInfo = (arguments?.getSerializable("info") as? ActivityNoticeInfo)
        otherUid = (arguments?.getString("otherUid") ?: "")
        source = (arguments?.getString("source") ?: "")
        if (noticeInfo == null || otherUid.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Returning before the assignment means the code below never reads partySession while it
        // is uninitialized.
        PartyModel.getInstance().currentSession.also {
            if (it == null) {
                dismissAllowingStateLoss()
                return
            }
            partySession = it
        }
        LiveDataUtils.observe(this, viewModel.shareActivityResult) {
            ToastUtils.showToast("Share successfully", 2131690913, 2)
            dismissAllowingStateLoss()
        }
        LiveDataUtils.observe(this, viewModel.errorEventAlias) {
            // An error with a null message shows no toast.
            it.message?.run {
                ToastUtils.showToast(this, 0, 3)
            }
        }
        ImageLoader.loadImageSimple(noticeInfo?.background, binding.chartView as LitCornerImageView)
        (binding.titleView as TextView).text = getString(R.string.ac_room_title, partySession.room.show_id)


        // Tapping this view closes the dialog without sharing.
        binding.rankView.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

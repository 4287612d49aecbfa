/*
 * Shows a party room's activity notices in a dialog. onCreateView inflates the layout and wraps
 * its required children in a LayoutVariantBinding, or throws if any child is absent. onViewCreated
 * takes the current party session, or dismisses when there is none. It then observes the view
 * model's list and error LiveData, sets up the buttons and RecyclerView, and asks the view model
 * to load the room's list. Each list emission switches between the filled list and an empty state
 * whose extra controls only the host sees.
 */
package com.sylabex.party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVariantBinding
import com.sylabex.bill.MenuClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.RefreshActivityInfoListEvent
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.ranking.ToastUtils
import app.eventbus.Subscribe
import viewtools.ViewLookup

class PartyActivityNoticeDialog : HiltPartyActivityNoticeDialog() {

    private lateinit var binding: LayoutVariantBinding

    private lateinit var partySession: PartySession

    /**
     * Scoped to this fragment through the fragment viewModels delegate.
     */
    private val viewModel by viewModels<PartyActivityNoticeViewModel>()

    val adapter: ActivityNoticeDetailAdapter by lazy {
        ActivityNoticeDetailAdapter(R.layout.item_activity_notice_detail_1, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558698, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = 2131362356
        run {
            val layout = ViewLookup.findChildById(id, view) as ConstraintLayout? ?: return@run
            id = 2131362372
            val layout1 = ViewLookup.findChildById(id, view) as ConstraintLayout? ?: return@run
            id = 2131363503
            val image = ViewLookup.findChildById(id, view) as ImageView? ?: return@run
            id = 2131363544
            val image1 = ViewLookup.findChildById(id, view) as ImageView? ?: return@run
            id = 2131365140
            val recycler = ViewLookup.findChildById(id, view) as RecyclerView? ?: return@run
            id = 2131365776
            val text = ViewLookup.findChildById(id, view) as TextView? ?: return@run
            id = 2131365812
            val text1 = ViewLookup.findChildById(id, view) as TextView? ?: return@run
            id = 2131365813
            val text2 = ViewLookup.findChildById(id, view) as TextView? ?: return@run
            id = 2131365862
            val text3 = ViewLookup.findChildById(id, view) as TextView? ?: return@run
            id = 2131366138
            val text4 = ViewLookup.findChildById(id, view) as TextView? ?: return@run
            // An unchecked cast, so a layout whose root is not a FrameLayout throws
            // ClassCastException rather than the missing-view error.
            val root = view as FrameLayout
            binding = LayoutVariantBinding(
                root, layout, layout1, image, image1, recycler,
                text, text1, text2, text3, text4
            )
            // This return leaves onCreateView itself, so the throw below runs only when a lookup
            // gave null.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Subscribe
    fun onRefreshActivityInfoList(event: RefreshActivityInfoListEvent) {
        // The event is received, but the list is not reloaded here.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips all later setup, so partySession stays unset and no observer or
        // listener is attached.
        val session =
            PartyModel.instance.currentSession ?: return dismissAllowingStateLoss()
        partySession = session
        val source = arguments?.getString("source") ?: ""
        androidx.work.n_2.r().apply {
            pageName("activity_notice")
            campaign("party")
            source(source)
            track()
        }
        // Both null and an empty list take the run branch. For example, [] hides the list and
        // shows the title, plus the info and settings views for a host only; a list of three items
        // shows the list instead.
        LiveDataUtils.observe(this, viewModel.activityList) {
            val actList = it?.takeIf { it.isNotEmpty() } ?: run {
                binding.noticeList.isVisible = false
                binding.titleView.isVisible = true
                binding.infoView.isVisible = partySession.isSelfHost
                binding.settingView.isVisible = partySession.isSelfHost
                binding.settingView.setOnClickListener(MenuClickListener(24))
                return@observe
            }
            binding.noticeList.isVisible = true
            binding.titleView.isVisible = false
            // toMutableList hands the adapter a new list, not the LiveData's own value.
            adapter.setList(actList.toMutableList())
            // The handler is reassigned on each non-empty emission, always forwarding to
            // onItemMenuClick.
            adapter.onMenuClick = { item -> onItemMenuClick(item) }
        }
        LiveDataUtils.observe(this, viewModel.errorEvent) {
            // An error without a message shows no toast.
            it.message?.let { message -> ToastUtils.showToast(message) }
        }
        binding.closeView.setOnClickListener { dismissAllowingStateLoss() }
        binding.createView.setOnClickListener { onCreateActivityNoticeMenuClick(it) }
        // && binds tighter than ||, so a host always sees the button, while an admin sees it only
        // when manage_activity_notice is true.
        binding.createView.isVisible = partySession.isSelfHost ||
                partySession.isSelfAdmin &&
                partySession.room.ext_info.admin_privileges.manage_activity_notice
        binding.noticeList.layoutManager = LinearLayoutManager(context)
        binding.noticeList.adapter = adapter
        // The load starts only after the observers, layout manager and adapter are in place.
        viewModel.getActivityList(partySession.room.id)
    }

    private fun onItemMenuClick(item: ActivityNoticeInfo) {

    }

    private fun onCreateActivityNoticeMenuClick(v: View) {
        // Hands the click to NoticeDialogClickListener, passing this dialog and 1.
        NoticeDialogClickListener(this, 1).onClick(v)
    }

    override fun isNotFamilyMemberDialog(): Boolean = false

    companion object {

        /**
         * Same value as View.VISIBLE, exposed as a constant on this class.
         */
        const val VISIBLE = View.VISIBLE
    }
}

// The notice list layout's views (LayoutVariantBinding's layoutType 5), under typed names.
private val LayoutVariantBinding.noticeList get() = subtitleView as RecyclerView
/**
 * Each accessor casts a generic binding field, so reading one on a binding built from a different
 * layout throws ClassCastException.
 */
private val LayoutVariantBinding.createView get() = extraView as TextView
private val LayoutVariantBinding.closeView get() = avatarView as ImageView
private val LayoutVariantBinding.settingView get() = badgeView as ImageView

package com.sylabex.family

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import events.FamilyUpdatedEvent
import events.JoinFamilyEvent
import app.eventbus.EventBus
import app.eventbus.Subscribe
import image.loadImageSimple

/**
 * One family's home page: cover, name, intro and members, its rooms, and what the user may do
 * there (join, edit, see join requests, leave through the menu, open the family chat). The
 * family comes from the "family" argument, else the user's own; "key_back" shows the back
 * button, as on FamilyDetailActivity.
 */
@AndroidEntryPoint
class MineFamilyFragment : MineFamilyComponentBase() {

    lateinit var binding: MineFamilyBinding

    /** The family shown; refreshed from the server's family detail. */
    val family = MutableLiveData<Family?>()

    /** Fades the toolbar title from white to black as the page scrolls (ScrollChangeHandler). */
    val argbEvaluator = ArgbEvaluator()

    private val partyAdapter = PartyRoomAdapter(R.layout.item_family_party_room, null)
    private var partyPage = 1

    private val api: FamilyApi by lazy { RequestHelper.api.create(FamilyApi::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MineFamilyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shown = arguments?.getSerializable("family") as? Family ?: LoginModel.currentUser.family
        if (shown == null) {
            activity?.finish()
            return
        }
        family.value = shown
        binding.ivBack.visibility = if (arguments?.getBoolean("key_back", false) == true) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener(FamilyClickListener(binding.ivBack, this, 1))
        binding.rankButton.setOnClickListener(FamilyClickListener(binding.rankButton, this, 2))
        binding.requestButton.setOnClickListener(FamilyClickListener(binding.requestButton, this, 0))
        binding.scrollView.setOnScrollChangeListener(ScrollChangeHandler(this, 0))
        binding.partyList.layoutManager = LinearLayoutManager(requireContext())
        binding.partyList.adapter = partyAdapter
        // The content stops above the chat bar once the bar has its height.
        binding.bottomBar.post(app.listeners.DispatchRunnable(this, 17))

        bindFamily(shown)
        loadPartyList(shown, false)
        EventBus.getDefault().register(this)
    }

    /** Each time the page shows (back from its requests or its edit screen too), the family's detail is asked again: its counts follow. */
    override fun onResume() {
        super.onResume()
        family.value?.let { loadDetail(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** The family's name, intro or cover changed on its edit screen: the page shows them at once. */
    @Subscribe
    fun onFamilyUpdated(event: FamilyUpdatedEvent) {
        if (event.family.id == family.value?.id && view != null) {
            family.value = event.family
            bindFamily(event.family)
        }
    }

    private fun bindFamily(f: Family) {
        binding.tvTitle.text = f.name
        binding.nameText.text = f.name
        binding.introText.text = f.intro
        binding.memberText.text = getString(R.string.family_members, f.memberNum, f.memberLimit)
        loadImageSimple(f.cover, binding.cover)
        binding.memberText.setOnClickListener(FamilyActionClickListener(binding.memberText, this, f, 2))
    }

    /** Members see the chat bar and the leave menu, others the join button; editors the edit button and join requests. */
    private fun bindDetail(detail: FamilyDetail) {
        val f = detail.family ?: family.value ?: return
        family.value = f
        bindFamily(f)
        binding.joinButton.visibility = if (detail.isMember) View.GONE else View.VISIBLE
        binding.joinButton.isEnabled = !f.hasApplied
        binding.joinButton.setOnClickListener(FamilyActionClickListener(binding.joinButton, this, f, 1))
        binding.ivMenu.visibility = if (detail.isMember) View.VISIBLE else View.GONE
        binding.ivMenu.setOnClickListener(FamilyActionClickListener(binding.ivMenu, this, f, 0))
        binding.editButton.visibility = if (detail.editable) View.VISIBLE else View.GONE
        binding.editButton.setOnClickListener(FamilyClickListener2(binding.editButton, this, detail, f))
        binding.requestButton.visibility = if (detail.editable) View.VISIBLE else View.GONE
        binding.requestButton.text = getString(R.string.family_requests, detail.joinRequestNum)
        binding.bottomBar.visibility = if (detail.isMember) View.VISIBLE else View.GONE
        binding.bottomBar.setOnClickListener(FamilyChatClickListener(binding.bottomBar, detail.isMember, f))
    }

    private fun loadDetail(f: Family) {
        RequestHelper.request(viewLifecycleOwner.lifecycleScope, { api.getFamilyDetail(f.id) }, { detail ->
            if (detail != null && view != null) bindDetail(detail)
        }, NetErrorToastHandler)
    }

    /** Loads the family's rooms: page 1 replaces the list; isRefresh (load more) appends the next page. */
    fun loadPartyList(f: Family, isRefresh: Boolean) {
        val page = if (isRefresh) partyPage + 1 else 1
        RequestHelper.request(viewLifecycleOwner.lifecycleScope, { api.getPartyList(f.id, page, 20) }, { result ->
            if (result == null || view == null) return@request
            partyPage = page
            if (isRefresh) partyAdapter.addData(result.parties_info) else partyAdapter.setList(result.parties_info)
        }, NetErrorToastHandler)
    }
}

/** The leave item of the family menu: asks first, then leaves (FamilyConfirmAction with this page). */
fun leaveFamilyAction(fragment: MineFamilyFragment, family: Family): () -> Unit = {
    val context = fragment.context
    if (context != null) {
        AppHelper.showDialog(context, "Quit the family?", null, "Cancel", "Quit", FamilyConfirmAction(fragment, family, 2))
    }
}

fun joinFamilyRequest(family: Family): suspend () -> IResult<JoinFamilyApplication> = { JoinApplicationRequest(family) }

/** Joined at once: the user's family is stored and announced. Waiting for approval: the join button shows it. */
fun joinFamilySucceeded(fragment: MineFamilyFragment, family: Family): (JoinFamilyApplication?) -> Unit = { application ->
    application?.let(JoinApplicationResultHandler(family, fragment.binding.joinButton))
}

val joinFamilyFailed: (LitNetError) -> Unit = NetErrorToastHandler

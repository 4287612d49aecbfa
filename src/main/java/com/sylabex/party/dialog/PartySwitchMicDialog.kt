/*
 * Shows a dialog that lists users in the current party room who can be picked for a mic slot.
 * onCreateView inflates the layout, wraps it in a ViewHolderBinding and registers with EventBus,
 * and onDestroyView unregisters. onViewCreated reads the current session, the optional "info" user
 * and the "index" slot, sets up a PartyMemberAdapter, and collects candidate user IDs into
 * partitions before requesting the first page. Results come back through the view model's list
 * LiveData, and the list's load-more callback asks for later partitions through requestUsers.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ViewHolderBinding
import com.google.common.collect.D1_2
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyFlagHolder
import com.sylabex.party.PartyModel
import com.sylabex.party.adapter.PartyMemberAdapter
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.ReplaceMicInfo
import com.sylabex.party.viewmodels.PartySwitchListModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PartySwitchMicDialog : BaseDialogFragment2() {
    /**
     * Assigned in onCreateView; the listView and footer getters read it, so they work only after
     * that call.
     */
    private lateinit var binding: ViewHolderBinding
    /** The candidate list (the binding's bodyView). */
    private val listView: OfoListView get() = binding.bodyView as OfoListView
    /** The container the binding keeps as footerView. */
    private val footer: View get() = binding.footerView as View
    /**
     * Checked with isInitialized in onInviteUpdate, because EventBus registration in onCreateView
     * comes before this is set in onViewCreated.
     */
    private lateinit var adapter: PartyMemberAdapter
    /**
     * Slot taken from the "index" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private var micIndex : Int = DEFAULT_INDEX
    var roomId: String? = null
    var userInfo : UserInfo? = null

    private val viewModel : PartySwitchListModel by viewModels()

    companion object{
        const val  DEFAULT_INDEX = 0;
    }

    /**
     * Pages of candidate user IDs that requestUsers indexes into; it stays empty unless
     * onViewCreated finds at least one candidate.
     */
    var partitions: List<List<String>> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.party_dialog_kick_off_replace, null, false)

        val rootView = v.findViewById<LinearLayout>(R.id.linear_container)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.linear_container))
        val bodyView = v.findViewById<OfoListView>(R.id.body_view)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.body_view))
        binding = ViewHolderBinding(v as LinearLayout, rootView, bodyView, 12)
        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onInviteUpdate(holder: PartyFlagHolder) {
        // Redraws the rows only for a false flag, and only once the adapter exists.
        if (!holder.flag && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a current session the method returns before any listener or adapter is set.
        val manager = PartyModel.getInstance().currentSession ?: return

        if (arguments!!.containsKey("info")) {
            userInfo = arguments!!.getSerializable("info") as UserInfo?
        }
        // Each ListResult from the view model passes its data, loadMore and hasMore flags straight
        // to the list.
        LiveDataUtils.observe(this, viewModel.listLiveData,  {model: ListResult<PartyMember> ->
            listView.setData(model.data, model.loadMore, model.hasMore)
        })
        // The footer is the dismiss control wired below; it is hidden when no "info" user was
        // passed.
        if (userInfo == null) {
            footer.visibility = View.GONE
        }
        micIndex = arguments!!.getInt("index")

        roomId = manager.room.id
        val replaceAdapter = PartyMemberAdapter(R.layout.party_kick_off_replace_item, null)
        replaceAdapter.context = requireContext()
        userInfo?.let { replaceAdapter.selfUser = it }
        replaceAdapter.switchMicDialog = this
        // Bundles the passed user and the chosen slot for the adapter.
        replaceAdapter.replaceMicInfo = ReplaceMicInfo().apply {
            userInfo = this@PartySwitchMicDialog.userInfo
            index = micIndex

        }
        replaceAdapter.partyManager = PartyModel.getInstance().currentSession
        replaceAdapter.micIndex = micIndex
        replaceAdapter.blockedUserIds = ArrayList()

        adapter = replaceAdapter

        listView.recyclerView.adapter = adapter
        listView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        listView.setEnableRefresh(false)
        // The list asks with false for the first page and true for the next, which is requestUsers' load flag.
        listView.setLoadDataListener(OfoListView.LoadDataListener { load ->
            requestUsers(load)
        })
        footer.setOnClickListener { dismiss() }

        val map = manager.chatManager.userMap
        val users = ArrayList<String>()
        for (userId in map.keys) {
            // Skips duplicates, users already on a mic, and the logged-in user; for keys a, b, c
            // with b on mic and c the current user, users ends as [a].
            if (users.contains(userId) || manager.isOnMic(userId)) continue
            if (LoginModel.isCurrentUser(userId)) continue
            users.add(userId)
        }
        // requestUsers reads partitions[0], so it is called only when there is at least one
        // candidate; otherwise the list gets an empty page with no more to load.
        if (users.size <= 0) {
            listView.setData(ArrayList<Any>(), false, false)
        } else {
            // The adapter's blockedUserIds is refilled with the same candidate IDs.
            adapter.blockedUserIds.clear()
            adapter.blockedUserIds.addAll(users)
            partitions = D1_2.T(20, users)
            requestUsers(false)
        }
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }



    fun requestUsers(load: Boolean) {
        val params: MutableMap<String, List<String>> = HashMap()
        // A first load reads partitions[0] and loading more reads the partition after the last
        // one loaded.
        val uids = partitions[if (load) viewModel.pageIndex + 1 else 0]
        params["uids"] = uids
        // roomId must already be set, which onViewCreated does before any request; e.g. with
        // pageIndex 1 a load-more reads partitions[2].
        viewModel.loadList(roomId!!, uids, partitions, load)

    }

}

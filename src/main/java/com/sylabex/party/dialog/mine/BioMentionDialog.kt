package com.sylabex.party.dialog.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PartyCardBinding

import com.sylabex.bill.ClickDispatcher
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.viewmodels.PartyUserViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.dialog.home.MentionUsersHandler
import com.sylabex.party.dialog.member.ListLoadCallback
import com.sylabex.party.ranking.ToastUtils
import kotlin.jvm.internal.s_2

import viewutils.ViewFinder

/**
 * Friend picker for mentions. It has a paged friend list, a horizontal strip of selected users and
 * a confirm button. selectMode 1 is the plain view and 2 is multi-select.
 */
class BioMentionDialog : BioMentionDialogBase() {
    lateinit var binding: PartyCardBinding

    private var pendingCount = 0

    var lastUserId: String? = null
    var lastTs: Int = 0
    private val viewModelLazy = viewModels<PartyUserViewModel>()

    private val friendAdapterLazy = lazy {
        MentionUserAdapter(this)
    }

     val selectedAdapterLazy = lazy {
        MentionAvatarAdapter(this)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate: View = inflater.inflate(2131558614, null as ViewGroup?, false)

        val bgContent = ViewFinder.findChildViewById(2131363889, inflate) as OfoListView?
        if (bgContent != null) {
            val dialogList = ViewFinder.findChildViewById(2131363984, inflate) as LinearLayout?
            if (dialogList != null) {
                val memberListRecycler = ViewFinder.findChildViewById(2131365157, inflate) as RecyclerView?
                if (memberListRecycler != null) {
                    val tvStartGame = ViewFinder.findChildViewById(2131365719, inflate) as TextView?
                    if (tvStartGame != null) {
                        val subtitleView = ViewFinder.findChildViewById(2131365760, inflate) as TextView?
                        if (subtitleView != null) {
                            val textView3 = ViewFinder.findChildViewById(2131365947, inflate) as TextView?
                            if (textView3 != null) {
                                val textView4 = ViewFinder.findChildViewById(2131366138, inflate) as TextView?
                                if (textView4 != null) {
                                    val partyCardBinding = PartyCardBinding(
                                        inflate as ConstraintLayout, bgContent, dialogList, memberListRecycler, tvStartGame, subtitleView, textView3, textView4, 3)

                                    binding = partyCardBinding
                                    return partyCardBinding.asConstraintLayout()
                                }
                                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131366138))
                            }
                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365947))
                        }
                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365760))
                    }
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365719))
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131365157))
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131363984))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(2131363889))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveDataUtils.observe(this, this.viewModelLazy.value.friendListResult) {
            // infoView is hidden only when the first page comes back empty. An empty load-more
            // page leaves it alone.
            if (!it.loadMore && it.data.isEmpty()) {
                binding.infoView.setVisibility(View.GONE)
            }
            // The last item's user_id and ts become the cursor for the next page request. An empty
            // page keeps the previous cursor.
            if (!it.data.isEmpty()) {
                val lastUserInfo = it.data.get(it.data.size - 1)
                lastUserId = lastUserInfo.user_id
                lastTs = lastUserInfo.ts
            }
            (binding.badgeView as OfoListView).setData(it.data, it.loadMore, it.hasMore)
        }
        LiveDataUtils.observe(this, this.viewModelLazy.value.error) {
            it.message?.let { msg ->
                ToastUtils.showToast(msg, 0, 3)
            }
        }
        binding.infoView.setOnClickListener(BioMentionClickListener(this, 0))
        binding.titleView.setOnClickListener(BioMentionClickListener(this, 1))
        binding.subtitleView.setOnClickListener(BioMentionClickListener(this, 2))

        (binding.iconView as RecyclerView).setLayoutManager(LinearLayoutManager(requireContext(), 0, false))
        (binding.iconView as RecyclerView).setAdapter(selectedAdapterLazy.value)
        // The width left after subtracting both margins is split into 9 avatar slots. For example,
        // with a 1080 screen and conversions of 135 and 720, each slot is (1080 - 135 - 720) / 9 =
        // 25.
        itemWidth = (LiveDataUtils.getScreenWidth() - s_2.h(50F) - s_2.h(240F)) / 9
        // The adapter shows selectedUsers itself, so changes to that list show after a notify.
        selectedAdapterLazy.value.setNewInstance(selectedUsers)

        (binding.badgeView as OfoListView).recyclerView.setHasFixedSize(true)
        (binding.badgeView as OfoListView).setEmptyViewResource(2131232044)
        val text = getString(2131888889)
        (binding.badgeView as OfoListView).setEmptyViewText(text)

        val recyclerView2: RecyclerView = (binding.badgeView as OfoListView).recyclerView
        recyclerView2.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView2.setAdapter(getFriendAdapter())

        (binding.badgeView as OfoListView).setLoadDataListener(ListLoadCallback(this, 2))

        getFriendAdapter().onItemClickListener = ClickDispatcher(this, 17)
        // The cursor is reset before the first request, so listing starts from the beginning even
        // if it was set earlier.
        lastUserId = null
        lastTs = 0
        viewModelLazy.value.getFriendList(0, lastUserId, lastTs)
    }

    override fun isNotFamilyMemberDialog(): Boolean {
        return false
    }

    fun getFriendAdapter(): MentionUserAdapter {
        return friendAdapterLazy.value
    }

    var homeDialog: MentionUsersHandler? = null

    var selectMode = 1

    val selectedUsers = ArrayList<UserInfo>()

    var itemWidth = s_2.h(5F)

    fun updateConfirmButton() {
        // The label shows the count, for example "Confirm(3)" for three users. With none selected
        // it reads "Confirm" and the button is disabled.
        val title = if (selectedUsers.size > 0) "Confirm(${selectedUsers.size})" else "Confirm"
        (binding.subtitleView as TextView).text = title
        binding.subtitleView.isEnabled = selectedUsers.size > 0
    }



    /**
     * Only 1 and 2 change the views. Any other value is stored in selectMode with nothing else
     * updated.
     */
    fun applySelectMode(social: Int) {
        this.selectMode = social
        when (social) {
            1 -> {
                binding.infoView.visibility = View.VISIBLE
                binding.iconView.visibility = View.GONE
                binding.subtitleView.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                // The selection is emptied before the list redraws, so rows are rebound against an
                // empty selection. Mode 2 keeps the current selection and leaves iconView's
                // visibility as it was.
                selectedUsers.clear()
                getFriendAdapter().notifyDataSetChanged()
            }
            2 -> {
                binding.infoView.visibility = View.GONE
                binding.subtitleView.visibility = View.VISIBLE
                binding.titleView.visibility = View.VISIBLE
                updateConfirmButton()
                getFriendAdapter().notifyDataSetChanged()
            }
        }
    }

    /** The most users mode 2 lets the user pick (EditNameDialog sets what is left of its mention limit). */
    var maxCount = 0

    /** Told of the picked users; the same handler as [homeDialog]. */
    var listener: MentionUsersHandler?
        get() = homeDialog
        set(value) {
            homeDialog = value
        }
}

/*
 * Shows the charisma contribution list for one user in the current party room. onCreateView
 * inflates the layout and gathers its required views into ContributionViews. onViewCreated then
 * reads the target user from the arguments, wires the list and the ViewModel observers, and
 * requests data. Each contributors result fills the header from the target user's own profile plus
 * the returned score, and fills the list with the ranked contributors. Errors that carry a message
 * are shown as toasts.
 */
package com.sylabex.party.charmcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.n_2
import app.ui.binding.MultiViewBinding
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.message.handler.CharismaCounterContributors
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import image.ImageLoader
import viewbinding.ViewFinder

class CharismaCounterContributionDialog : Hilt_CharismaCounterContributionDialog() {
    /**
     * Scoped to this fragment by viewModels(). onViewCreated observes its contributorsResult and
     * errorEventAlias, and getContributorList starts the fetch.
     */
    val viewModel: CharismaCounterViewModel by viewModels()
    /**
     * Set in onViewCreated from PartyModel's current session. loadContributors reads its room id,
     * so it must not run before that assignment.
     */
    lateinit var partySession: PartySession
    /**
     * Assigned in onCreateView only when every required view is found, so later callbacks can read
     * it once the view exists.
     */
    lateinit var binding: ContributionViews

    /** The dialog's views, as onCreateView looks them up. */
    class ContributionViews(
        val root: ConstraintLayout, val counter: MultiViewBinding, val contentLayout: ConstraintLayout,
        val icVClub: ImageView, val ivTop1Avatar: LitCornerImageView, val ivTop1Frame: ImageView,
        val level: LevelIconView, val listView: OfoListView, val btnClose: ImageView,
        val titleText: TextView, val name: TextView, val wealth: WealthLevelIconView
    )
    lateinit var adapter: FamilyMultiTypeAdapter
    /**
     * Read from the "targetUser" argument. The dialog dismisses itself when it is missing, yet
     * later methods still read it null-safely.
     */
    var targetUser: UserInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Layout of the contribution dialog; each child is looked up by its view id
        val inflate = inflater.inflate(2131558619, null, false)
        // Holds the id of the lookup in progress, so when any lookup returns null the exception
        // below names exactly that missing view.
        var id = 2131362286
        val findChildViewById = ViewFinder.findChildViewById<View>(2131362286, inflate)
        if (findChildViewById != null) {
            val bindCounter = MultiViewBinding.bindCounter(findChildViewById)
            id = 2131362475
            val findChildViewById2 = ViewFinder.findChildViewById(2131362475, inflate) as ConstraintLayout?
            if (findChildViewById2 != null) {
                id = 2131363247
                val findChildViewById3 = ViewFinder.findChildViewById(2131363247, inflate) as ImageView?
                if (findChildViewById3 != null) {
                    id = 2131363746
                    val findChildViewById4 = ViewFinder.findChildViewById(2131363746, inflate) as LitCornerImageView?
                    if (findChildViewById4 != null) {
                        id = 2131363762
                        val findChildViewById5 = ViewFinder.findChildViewById(2131363762, inflate) as ImageView?
                        if (findChildViewById5 != null) {
                            id = 2131363860
                            val findChildViewById6 = ViewFinder.findChildViewById(2131363860, inflate) as LevelIconView?
                            if (findChildViewById6 != null) {
                                id = 2131363889
                                val findChildViewById7 = ViewFinder.findChildViewById(2131363889, inflate) as OfoListView?
                                if (findChildViewById7 != null) {
                                    id = 2131366007
                                    val findChildViewById8 = ViewFinder.findChildViewById(2131366007, inflate) as ImageView?
                                    if (findChildViewById8 != null) {
                                        id = 2131366138
                                        val findChildViewById9 = ViewFinder.findChildViewById(2131366138, inflate) as TextView?
                                        if (findChildViewById9 != null) {
                                            id = 2131366147
                                            val findChildViewById10 = ViewFinder.findChildViewById(2131366147, inflate) as TextView?
                                            if (findChildViewById10 != null) {
                                                id = 2131366325
                                                val findChildViewById11 = ViewFinder.findChildViewById(2131366325, inflate) as WealthLevelIconView?
                                                if (findChildViewById11 != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // inflated root must be a ConstraintLayout, or this
                                                    // cast throws.
                                                    binding = ContributionViews(inflate as ConstraintLayout, bindCounter, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, findChildViewById9, findChildViewById10, findChildViewById11)
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here with id set to that view's id. For example, if
        // the list view is absent, id is 2131363889 and its resource name goes into the message.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current session the method stops here. The list is not wired, no observers are
        // added, no request is sent, and targetUser stays null.
        partySession = PartyModel.getInstance().currentSession ?: return

        val args = arguments
        // as? turns a missing argument, or one of another type, into null, and the check below
        // then closes the dialog.
        targetUser = args?.getSerializable("targetUser") as? UserInfo
        if (targetUser == null) {
            dismissAllowingStateLoss()
            return
        }

        // Built and sent once per view creation, tagged with the target's virtual_uid, before any
        // data is requested.
        n_2.m().apply {
            pageName("party_room")
            campaign("party")
            pageElement("charisma_contribution_list")
            putString("other_user_id", targetUser?.virtual_uid)
            track()
        }

        adapter = FamilyMultiTypeAdapter(6)
        binding.listView.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this@CharismaCounterContributionDialog.context)
            // Refresh is off, so data arrives only through loadContributors and the load listener
            // set on the next line.
            setEnableRefresh(false)
            setLoadDataListener(MultiCallbackAdapter(this@CharismaCounterContributionDialog, 19))
        }

        viewModel.apply {
            // Each result rebinds both the header and the list from the same payload.
            LiveDataUtils.observe(this@CharismaCounterContributionDialog, contributorsResult) { contributors: CharismaCounterContributors ->
                bindUserInfo(contributors.target_user_score)
                bindContributors(contributors.contributors)
            }
            // Errors with a null message are dropped; all others become a toast.
            LiveDataUtils.observe(this@CharismaCounterContributionDialog, errorEventAlias) { error: LitNetError ->
                error.message?.also { errorMsg ->
                    ToastUtils.showToast(errorMsg, 0, 3)
                }
            }
        }

        binding.btnClose.setOnClickListener(ContributorClickListener(this, 0))

        // Runs last, after the observers are registered and after partySession and targetUser are
        // set.
        loadContributors()
    }

    fun loadContributors() {
        // When called from onViewCreated, targetUser is non-null. Any other caller with a null
        // target would send an empty uid.
        viewModel.getContributorList(partySession.room.id, targetUser?.virtual_uid ?: "")
    }

    /**
     * Only the score comes from the server result. The avatar, name, wealth, level and club badge
     * all come from the targetUser passed in the arguments.
     */
    private fun bindUserInfo(targetUserScore: Int) {
        with(binding) {
            ImageLoader.loadImageSimple(targetUser?.avatar, ivTop1Avatar)
            name.text = targetUser?.nickname
            wealth.bindUserInfo(targetUser, false)
            level.setData(targetUser)
            // A null is_in_v_club counts as false, so the badge shows only when the flag is true.
            icVClub.visibility = when (targetUser?.is_in_v_club ?: false) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            (counter.root as CharismaCounterValueView).setValue(targetUserScore)

            // Set again on every result, replacing the previous listener.
            ivTop1Avatar.setOnClickListener(ContributorClickListener(this@CharismaCounterContributionDialog, 1))
        }
    }

    private fun bindContributors(contributors: List<CharismaCounterRankInfo>?) {
        // A null list is bound as an empty one, so a result without contributors shows no rows.
        binding.listView.setData(contributors ?: ArrayList(), false, false)
    }
}

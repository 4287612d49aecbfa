/*
 * Hosts either FamilyListFragment, when the cached user has no family, or MineFamilyFragment in
 * the family_fragment_content container, and replaces it whenever family state may have changed.
 * It registers on EventBus in onCreateView and unregisters in onDestroyView, so create, join and
 * leave events refresh the child only while a view exists. onResume checks whether the cache is
 * stale: with no cached family it asks the server for the user and stores any family returned;
 * with a cached family but the list still showing, it swaps. Each replace also sends a tracking
 * event naming which child was shown.
 */
package com.sylabex.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.work.n_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.OfoApiService
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import events.CreateFamilyEvent
import events.JoinFamilyEvent
import events.LeaveFamilyEvent
import app.eventbus.EventBus
import app.eventbus.Subscribe
import util.findChildViewById

class HomeFamilyFragment : HomeFamilyComponentBase() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.fragment_home_family, container, false)
        // The layout must contain the container, or this throws with the missing id's resource
        // name.
        if (findChildViewById<FrameLayout>(R.id.family_fragment_content, view) == null) {
            val resourceName = view.resources.getResourceName(R.id.family_fragment_content)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return view as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onCreateFamily(event: CreateFamilyEvent) {
        refreshFamilyContent()
    }

    @Subscribe
    fun onJoinFamily(event: JoinFamilyEvent) {
        refreshFamilyContent()
    }

    @Subscribe
    fun onLeaveFamily(event: LeaveFamilyEvent) {
        refreshFamilyContent()
    }

    override fun onResume() {
        super.onResume()
        if (LoginModel.currentUser.family == null) {// 本地无家族信息 - 请求用户信息
            // Runs in the view lifecycle's scope, so the request is tied to this view rather than
            // to the fragment.
            RequestHelper.request(viewLifecycleOwner.lifecycleScope, {
                val apiService = RequestHelper.api.create(OfoApiService::class.java)
                apiService.getUserInfo(LoginModel.currentUser.user_id)
            }, {
                // The reply can arrive after the fragment has been detached or lost its view; then
                // it is ignored.
                if (isAdded && view != null) {
                    // The server knows a family the cache lacked, so the cache is updated and
                    // persisted before the swap, because refreshFamilyContent reads the cached
                    // user.
                    if (it?.family != null) {
                        // update the cached user
                        LoginModel.currentUser.family = it.family
                        LoginModel.updateUserInfo(LoginModel.currentUser)
                        refreshFamilyContent()
                    } else {
                        // The server also has no family, but MineFamilyFragment is showing, so
                        // refreshing replaces it with the list.
                        if (childFragmentManager.findFragmentById(R.id.family_fragment_content) is MineFamilyFragment) {
                            refreshFamilyContent()
                        }
                    }
                }
            }, {
                // Errors without a message show no toast.
                it.message?.let { message -> ToastUtils.showToast(0, message, false) }
            })
        } else if (childFragmentManager.findFragmentById(R.id.family_fragment_content) is FamilyListFragment) {
            refreshFamilyContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshFamilyContent()
    }

    fun refreshFamilyContent() {
        if (isAdded && view != null) {
            // A null family means the user is in none, so the list is shown; otherwise the user's
            // own family is shown.
            val fragment = if (LoginModel.currentUser.family == null) FamilyListFragment() else MineFamilyFragment()
            // commitAllowingStateLoss lets this run from event or network callbacks after state
            // was saved without throwing, at the cost that the change may be lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.family_fragment_content, fragment)
                .commitAllowingStateLoss()
            
            // family tab
            val event = n_2.m()
            event.setPageName("family_home")
            event.setCampaign("family")
            // The page element records which child was just put in the container.
            if (fragment is FamilyListFragment)
                event.setPageElement("family_list")
            else
                event.setPageElement("my_family")
            event.track()
        }
    }
}

/*
 * Shows a registration step where the user picks relationship-goal tags. When the view is created,
 * it fills a list with the tags from the strategy settings and marks the ones the current user
 * already has. It also sets the switch from the user's profile and sets up the title view as a
 * click target. Observers on the tags view model hide loading, then either advance
 * RegisterActivity or show an error toast.
 */
package com.sylabex.ofo.business.login.steps

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.widget.switchbutton.SwitchButton
import com.sylabex.bill.MultiItemAdapter
import com.sylabex.config.AppConfigManager
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.dialog.ClickDispatcher
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.user.TagsViewModel
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.ranking.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PartyCardBinding
import app.context.AppHelper

@AndroidEntryPoint
class StepSexualOrientationFragment : Hilt_StepSexualOrientationFragment() {
    lateinit var binding: PartyCardBinding
    /**
     * Set in onViewCreated to a copy of the user's aptitudes, or to an empty list, so it is
     * non-null after the view exists.
     */
    var selectedAptitudes: MutableList<RelationshipGoal>? = null
    private var adapter: MultiItemAdapter? = null
    val viewModel: TagsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyCardBinding.inflateSexualOrientation(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.infoView as TextView).text = AppHelper.application.getString(R.string.signup_text_select_label, AppConfigManager.appConfig.max_aptitude.toString())
        (binding.iconView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        // DEFAULT_INDEX is passed into the listener that the adapter is built with.
        adapter = MultiItemAdapter(SliderPositionListener(DEFAULT_INDEX, this)).also {
            (binding.iconView as RecyclerView).adapter = it
        }
        // The list is filled only when the flag is true and the settings list has at least one
        // item; otherwise the recycler view stays empty.
        if (StrategyConfigManager.getStrategySettings().register_data?.enable_aptitudes == true
            && StrategyConfigManager.getStrategySettings().register_data?.aptitudes?.isNotEmpty() == true
        ) {
            // 从记录中获取取值符合register_data的值
            LoginModel.currentUser.aptitudes?.let {
                // Marks each settings item whose tag matches any of the user's tags. For example,
                // settings A, B, C with user tag B sets only B. TextUtils.equals also counts two
                // null tags as equal.
                StrategyConfigManager.getStrategySettings().register_data!!.aptitudes!!.forEach { item ->
                    it.forEach { chooseItem ->
                        if(TextUtils.equals(item.tag , chooseItem.tag)){
                            item.selected = true
                        }
                    }
                }
            }
            adapter!!.B(StrategyConfigManager.getStrategySettings().register_data!!.aptitudes!!)
        }
        (binding.avatarView as SwitchButton).setCheckedImmediately(LoginModel.currentUser.show_aptitude)
        binding.titleView.setOnClickListener(ClickDispatcher(this, 11))
        // Any value emitted moves to the next step; the list itself is not read.
        LiveDataUtils.observe(this, viewModel.aptitudes) { list: List<RelationshipGoal> ->
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        LiveDataUtils.observe(this, viewModel.error) {
            hideLoading()
            val message = it.message
            if (message != null) {
                // Code -9999 shows the warning icon and any other code shows the error icon; a
                // null message shows no toast.
                ToastUtils.showToast(message, if (it.code == -9999) R.mipmap.toast_icon_warning else R.mipmap.toast_icon_error, 2)
            }
        }
        selectedAptitudes = LoginModel.currentUser.aptitudes?.toMutableList()
        if (selectedAptitudes == null) {
            selectedAptitudes = ArrayList()
        }
        // The title view starts enabled only if the user already holds at least one aptitude.
        binding.titleView.isEnabled = !selectedAptitudes.isNullOrEmpty()

        createReportEvent()
    }
    /**
     * Sends a "pv" analytics event for the sexual page of the register campaign.
     */
    private fun createReportEvent() {
        val gaEvent = GAEvent("pv")
        gaEvent.putString("page_name", "sexual")
        gaEvent.putString("campaign", "register")
        gaEvent.track()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

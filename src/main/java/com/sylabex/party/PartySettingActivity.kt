/*
 * Builds and drives a settings screen for the party feature. createBinding inflates the layout and
 * binds every required child view, failing fast with the resource name of the first one it cannot
 * find. onCreate then wires click listeners and observes three LiveData streams from
 * PartySettingModel: the loaded setting, modify completions and errors. It then calls loadSetting.
 * When AppHelper.isKnokOrInpartyx() is true, it also shows a version label and hooks six menu
 * entries to web pages, activities or a route; when false, those entries and the partition divider
 * are hidden.
 */
package com.sylabex.party

import com.sylabex.party.PartyModel as PartyManager

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHelper
import binding.ActivityPartySettingBinding
import app.ui.binding.EntryBinding
import com.sylabex.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.notification.NotificationApi
import com.sylabex.ofo.business.notification.NotificationSettingActivity
import com.sylabex.ofo.business.notification.NotificationSwitchList
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.entity.UserSetting
import com.sylabex.party.ranking.ToastUtils
import com.sylabex.party.viewmodels.PartySettingModel
import common.Router2
import common.ViewBindingHelper
import io.rong.imkit.widget.switchbutton.SwitchButton
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2
import util.StringUtils

/**
 * Settings screen whose binding type is supplied to the Hilt-generated base class, which uses
 * createBinding to obtain it.
 */
class PartySettingActivity : Hilt_PartySettingActivity<ActivityPartySettingBinding>() {
    // Binds the layout's child views by hand; a missing required view is reported by its resource name.
    override fun createBinding(layoutInflater: LayoutInflater): ActivityPartySettingBinding {
        // Inflated with no parent and attachToRoot false, so the returned root is detached; it is
        // cast to ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(2131558477, null, false)
        // Holds the ID of the lookup in progress, so that after any failed lookup it names exactly
        // the view that was missing.
        var missingId = 2131362094
        // Each null lookup exits only this lambda through return@run and falls through to the
        // throw below. On success, the inline run lets the return statement leave createBinding
        // directly.
        run {
            val button = ViewBindingHelper.findChildView(2131362094, view) as SwitchButton? ?: return@run
            missingId = 2131362102
            val switchLayout = ViewBindingHelper.findChildView(2131362102, view) as FrameLayout? ?: return@run
            missingId = 2131362108
            val imageView = ViewBindingHelper.findChildView(2131362108, view) as ImageView? ?: return@run
            missingId = 2131362176
            val secondLayout = ViewBindingHelper.findChildView(2131362176, view) as FrameLayout? ?: return@run
            missingId = 2131362757
            val divider2: View = ViewBindingHelper.findChildView(2131362757, view) ?: return@run
            missingId = 2131362758
            val divider3: View = ViewBindingHelper.findChildView(2131362758, view) ?: return@run
            missingId = 2131364959
            // The result is not kept, but the lookup still makes this view required: a missing
            // view throws like the others.
            ViewBindingHelper.findChildView(2131364959, view) as SwitchButton? ?: return@run
            missingId = 2131364961
            val realSwitch = ViewBindingHelper.findChildView(2131364961, view) as FrameLayout? ?: return@run
            missingId = 2131365590
            ViewBindingHelper.findChildView(2131365590, view) as TextView? ?: return@run
            missingId = 2131366265
            val version = ViewBindingHelper.findChildView(2131366265, view) as TextView? ?: return@run
            missingId = 2131366274
            val accountView: View = ViewBindingHelper.findChildView(2131366274, view) ?: return@run
            // Included rows are wrapped with EntryBinding.bind, so their label and root can be
            // reached later through bindMenuItem.
            val viewAccount = EntryBinding.bind(accountView)
            missingId = 2131366276
            val guidelinesView: View = ViewBindingHelper.findChildView(2131366276, view) ?: return@run
            val viewCommunityGuidelines = EntryBinding.bind(guidelinesView)
            missingId = 2131366280
            val viewDividerPartition: View = ViewBindingHelper.findChildView(2131366280, view) ?: return@run
            missingId = 2131366282
            val feedbackView: View = ViewBindingHelper.findChildView(2131366282, view) ?: return@run
            val viewFeedback = EntryBinding.bind(feedbackView)
            missingId = 2131366289
            val notificationsView: View = ViewBindingHelper.findChildView(2131366289, view) ?: return@run
            val viewNotifications = EntryBinding.bind(notificationsView)
            missingId = 2131366296
            val privacyView: View = ViewBindingHelper.findChildView(2131366296, view) ?: return@run
            val viewPrivacyPolicy = EntryBinding.bind(privacyView)
            missingId = 2131366297
            val termsView: View = ViewBindingHelper.findChildView(2131366297, view) ?: return@run
            val viewTermsOfUse = EntryBinding.bind(termsView)
            // Arguments are positional and must follow the binding constructor's parameter order;
            // swapping two views of the same type would still compile.
            return ActivityPartySettingBinding(
                view as ConstraintLayout,
                button, switchLayout, imageView, secondLayout, divider2,
                divider3, realSwitch, version, viewAccount, viewCommunityGuidelines, viewDividerPartition, viewFeedback,
                viewNotifications, viewPrivacyPolicy, viewTermsOfUse
            )
        }
        // getResourceName yields the full "package:type/entry" form, which makes the exception
        // identify the view even though lookups use raw IDs.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Latest setting delivered by settingLiveData; null until the first emission.
     */
    var userSetting: UserSetting? = null

    /**
     * Lazily created by the viewModels delegate and scoped to this activity, so it outlives
     * configuration changes.
     */
    val viewModel: PartySettingModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewFirst.setOnClickListener(PartySettingClickListener(this, 0))
        binding.viewSecond.setOnClickListener(PartySettingClickListener(this, 1))
        PartyManager.getInstance()
        val model = viewModel
        // The listener is removed before setChecked and reattached afterwards, so a value pushed
        // from the model does not run the switch listener as if the user had toggled it. The
        // switch shows the inverse of the flag: show_party_status_in_virtual_scene = true leaves
        // it unchecked.
        LiveDataUtils.observe(this, model.settingLiveData) { setting: UserSetting ->
            binding.switchVirtualScene.setOnCheckedChangeListener(null)
            binding.switchVirtualScene.setChecked(!setting.show_party_status_in_virtual_scene)
            // Stored before the listener is reattached, so anything the listener reads through
            // this activity already sees the new setting.
            userSetting = setting
            binding.switchVirtualScene.setOnCheckedChangeListener(PartySwitchListener(this, 16))
        }
        // Any emission, including null, ends the loading state; the value itself is ignored.
        LiveDataUtils.observe(this, model.modifyLiveData) { s: Boolean? -> hideLoading() }
        // Loading is hidden on every error, but a toast appears only when the error carries a
        // non-null message.
        LiveDataUtils.observe(this, model.errorEventAlias) { error: LitNetError ->
            hideLoading()
            error.message?.let { ToastUtils.showToastMessage(it, DEFAULT_VALUE, 3) }
        }
        // Called after all three observers are registered, so the first result and any error both
        // reach a handler.
        viewModel.loadSetting()
        val application: Application = OfoApp.instance
        // Everything in this branch runs only under the same check that later makes the menu
        // entries visible.
        if (AppHelper.isKnokOrInpartyx()) {
            binding.version.setVisibility(View.VISIBLE)
            // The label combines a fixed prefix, DeviceInfo.version and a fixed build suffix. For
            // example, a version of 3.1 gives the prefix, then 3.1, then " - F.2.0.9.3.6".
            binding.version.setText(
                StringUtils.concat(
                    StringBuilder("Top Rizz V"),
                    DeviceInfo.version,
                    " - F.2.0.9.3.6"
                )
            )
            // A boxed int is used so the click listener can keep a count that persists across
            // clicks.
            val counter = Ref.IntRef()
            binding.version.setOnClickListener(PartyClickListener4(counter, 10))
            binding.realSwitch.setVisibility(View.GONE)
            binding.divider2.setVisibility(View.GONE)
            // Settings are fetched on every tap rather than cached. On success, the list is passed
            // under the key "NotificationSettingActivity", which the target must read with the
            // same key.
            bindMenuItem(binding.viewNotifications, getString(2131887258)) {
                RequestHelper.request(
                    s_2.j(this@PartySettingActivity),
                    { RequestHelper.api.create(NotificationApi::class.java).fetchSettings() },
                    { switchList: NotificationSwitchList ->
                        val intent = Intent(this@PartySettingActivity, NotificationSettingActivity::class.java)
                        intent.putExtra("NotificationSettingActivity", switchList)
                        startActivity(intent)
                    },
                    { error: LitNetError ->
                        error.message?.let { ToastUtils.showToast(0, it, false) }
                    }
                )
            }
            // The URL is read from AppConfigManager at tap time, so a config loaded after onCreate
            // is still picked up; the same holds for the three web entries below.
            bindMenuItem(binding.viewFeedback, getString(2131886687)) {
                val s = AppConfigManager.getAppConfig().feedback_url
                val intent = Intent(this@PartySettingActivity, FeedbackActivity::class.java)
                intent.putExtra("url", s)
                startActivity(intent)
            }
            bindMenuItem(binding.viewCommunityGuidelines, getString(2131886489)) {
                val s = AppConfigManager.getAppConfig().community_guideline_url
                BasicWebActivity.start(this@PartySettingActivity, s)
            }
            bindMenuItem(binding.viewTermsOfUse, getString(2131888869)) {
                val termsUserUrl = AppConfigManager.getAppConfig().terms_user_url
                BasicWebActivity.start(this@PartySettingActivity, termsUserUrl)
            }
            bindMenuItem(binding.viewPrivacyPolicy, getString(2131887817)) {
                val s = AppConfigManager.getAppConfig().privacy_policy_url
                BasicWebActivity.start(this@PartySettingActivity, s)
            }
            bindMenuItem(binding.viewAccount, getString(2131886127)) {
                // Navigation is routed by path instead of an explicit Intent; null is passed as
                // navigate's only argument.
                Router2.build("/user/account").navigate(null)
            }
        }
        // Runs whether or not the branch above ran. Each entry re-evaluates isKnokOrInpartyx(), so
        // all six rows and the partition divider are visible when it returns true and gone when it
        // returns false.
        val entryBinding: EntryBinding = binding.viewNotifications
        val isKnokOrInpartyx = AppHelper.isKnokOrInpartyx()
        entryBinding.root.setVisibility(if (isKnokOrInpartyx) View.VISIBLE else View.GONE)
        val entryBinding2: EntryBinding = binding.viewFeedback
        val isKnokOrInpartyx2: Boolean = AppHelper.isKnokOrInpartyx()
        entryBinding2.root.setVisibility(if (isKnokOrInpartyx2) View.VISIBLE else View.GONE)
        binding.viewDividerPartition.setVisibility(if (AppHelper.isKnokOrInpartyx()) View.VISIBLE else View.GONE)
        val entryBinding3: EntryBinding = binding.viewCommunityGuidelines
        val isKnokOrInpartyx3: Boolean = AppHelper.isKnokOrInpartyx()
        entryBinding3.root.setVisibility(if (isKnokOrInpartyx3) View.VISIBLE else View.GONE)
        val entryBinding4: EntryBinding = binding.viewTermsOfUse
        val isKnokOrInpartyx4: Boolean = AppHelper.isKnokOrInpartyx()
        entryBinding4.root.setVisibility(if (isKnokOrInpartyx4) View.VISIBLE else View.GONE)
        val entryBinding5: EntryBinding = binding.viewPrivacyPolicy
        val isKnokOrInpartyx5: Boolean = AppHelper.isKnokOrInpartyx()
        entryBinding5.root.setVisibility(if (isKnokOrInpartyx5) View.VISIBLE else View.GONE)
        val entryBinding6: EntryBinding = binding.viewAccount
        val isKnokOrInpartyx6: Boolean = AppHelper.isKnokOrInpartyx()
        entryBinding6.root.setVisibility(if (isKnokOrInpartyx6) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * Passed as the second argument of showToastMessage when an error message is shown.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Sets the row title and attaches a tap handler. The label is cast to TextView, so a label
         * of any other type throws ClassCastException. The handler is wrapped in
         * PartyClickListener4 with 11, whereas the version label uses the same class with the
         * counter and 10.
         */
        fun bindMenuItem(binding: EntryBinding, title: String, onClick: () -> Unit) {
            (binding.labelView as TextView).text = title
            binding.root
                .setOnClickListener(PartyClickListener4(onClick, 11))
        }
    }
}

/*
 * Runs one of many small tasks picked by the integer kind, casting target to the type that branch
 * expects, so a kind paired with a target of the wrong type throws ClassCastException. The
 * branches retry or report purchases, show loading dialogs that cannot be cancelled, start web
 * config fetching, set up banner ads, update chat views, reconnect chat, rewind card stacks and
 * show the follow-limit dialog. Most branches read or write shared singleton state in
 * PaymentManager, AppConfigManager and ConfigValues rather than anything held by this object.
 */
package com.sylabex.bill

import android.view.View
import androidx.core.view.isVisible
import com.valdator.app.ad.ui.BannerAdHost
import com.sylabex.compat.BaseActivity
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.family.CreateFamilyActivity
import com.sylabex.family.EditFamilyActivity
import com.sylabex.multiple.web.WebFetcher
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ChatListFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.RongCloudManager
import com.sylabex.ofo.business.chat.views.ConversationTopRegionView
import com.sylabex.ofo.business.home.HomeCardStackListener
import com.sylabex.ofo.business.home.category.CategoryCardStackListener
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.ofo.business.home.tipsdialog.AvatarGridFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.steps.StepAvatarFragment
import com.sylabex.ofo.business.login.steps.StepPictureFragment
import com.sylabex.ofo.business.login.steps.StepPictureSingleFragment
import com.sylabex.ofo.business.user.NewUserInformationDialogFragment
import com.sylabex.ofo.business.user.UserInformationDialogFragment
import com.sylabex.ofo.util.currentActivity
import com.sylabex.ofo.util.toJson
import com.sylabex.party.info.PartyProfileFragment2
import app.thread.TimeUtils
import dialogs.showDialog
import app.ui.FollowLimitDialog
import offline.OfflinePackageHelper
import app.helper.SdkHelper
import app.context.AppHelper
import tracker.ActivityTracker

// Runs one of several posted actions on [target], selected by [kind].
class ActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind is read once per run; values 0 to 23 have their own branch, and every other value,
     * negatives included, falls to the else branch, which expects a PartyProfileFragment2.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The retry is skipped entirely when there are no successful purchases recorded.
                if (PaymentManager.successPurchases.isNotEmpty()) {
                    PaymentManager.retryUnGrantedPurchases(false)
                }
            }

            1 -> {
                // Each pending entry supplies a time compared against TimeUtils.now() and an
                // orderId that is reported.
                val pending = PaymentManager.pendingConsumes
                if (pending.isNotEmpty()) {
                    // only report purchases left unconsumed for at least four minutes
                    if (pending.none { TimeUtils.now() - it.time >= 4 * 60 }) {
                        // When no entry has reached the threshold of 4 * 60 = 240, neither the
                        // event nor the purchase query happens.
                        return
                    }
                    // The filter repeats the age test and calls now() again. For example, entries
                    // aged 300 and 100 produce a JSON list holding only the first orderId.
                    GAEvent("pay_success_not_consume")
                        .putString(
                            "orderId",
                            pending
                                .filter { TimeUtils.now() - it.time >= 4 * 60 }
                                .map { it.orderId }
                                .toJson(),
                        ).track()
                    // The query only runs after the event has been sent, and only when at least
                    // one entry is old enough.
                    PaymentManager.queryInAppPurchases()
                }
            }

            2 -> {
                (target as CreateFamilyActivity).showLoading()?.run {
                    // This blocks dismissal by the back key, and the next line blocks taps outside
                    // the dialog. If showLoading returns null, the whole block is skipped.
                    isCancelable = false
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }

            3 -> {
                (target as EditFamilyActivity).showLoading()?.run {
                    isCancelable = false
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }

            4 -> {
                // appHelper is set before fetching is enabled and the live data is filled, and
                // fetchServerConfig runs last.
                OfflinePackageHelper.appHelper = AppHelper()
                WebFetcher.enabled = true
                WebFetcher.liveData().value = SdkHelper()
                WebFetcher.fetchServerConfig()
            }

            5 -> {
                val fragment = target as ChatListFragment
                val adConfig = AppConfigManager.appConfig
                val rule = adConfig.subscriber_ad_rule
                // The ad-free window applies only when is_first_charge_diamonds is false and
                // limit_day is positive. For example, limit_day 3 gives 3 * 24 * 3600 = 259200, so
                // a deposit 100000 ago returns early and leaves the container's visibility
                // untouched.
                if (!PaymentManager.accountInfo.is_first_charge_diamonds && rule != null && rule.limit_day > 0) {
                    // no banner while still inside the ad-free period after a deposit
                    if (rule.limit_ad_type?.contains("bannerAd") == true &&
                        TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time <
                        rule.limit_day * 24 * 3600L
                    ) {
                        return
                    }
                }
                // The chat banner needs both the global enable_ad flag and the chat-specific flag.
                // Otherwise the container is hidden.
                if (AppConfigManager.appConfig.enable_ad && AppConfigManager.appConfig.ad_rule.enableChatBannerAd) {
                    fragment.binding.bannerContainer.visibility = View.VISIBLE
                    // When banner_ad_strategy is true or not configured, the banner view from the
                    // layout is loaded with slot 4. Otherwise a BannerAdHost is created, and only
                    // if none exists yet, so reruns do not stack hosts.
                    if (ConfigValues.getBoolean("banner_ad_strategy", true)) {
                        fragment.bannerAdView = fragment.binding.bannerContainer.findViewById(R.id.bannerAdView)
                        fragment.bannerAdView?.loadBanner(4)
                    } else if (fragment.bannerAdHolder == null) {
                        fragment.bannerAdHolder =
                            BannerAdHost(currentActivity(), fragment.binding.flBannerAd, 4)
                    }
                } else {
                    fragment.binding.bannerContainer.visibility = View.GONE
                }
            }

            6 -> {
                val fragment = target as OfoConversationFragment
                // Text in the input always shows the icon. With empty text, it is shown only in a
                // love group whose pets IM config has a non-empty default_question. This branch
                // never hides the icon.
                if (fragment.editText?.text?.isNotEmpty() == true) {
                    fragment.inputIcon?.isVisible = true
                } else {
                    (fragment.activity as? OfoConversationActivity)?.run {
                        if (isLoveGroup()) {
                            val pet = AppConfigManager.appConfig.pets
                            if (pet != null) {
                                val im = pet.im
                                if (im != null && im.default_question?.isNotEmpty() == true) {
                                    fragment.inputIcon?.isVisible = true
                                }
                            }
                        }
                    }
                }
            }

            7 -> {
                // Uses the token of whichever user LoginModel holds when the runnable executes.
                RongCloudManager.connect(LoginModel.currentUser.rongyun_token)
            }

            8 -> {
                val r = (target as ConversationTopRegionView)
                // Refreshes the item at the last column index with payload 0, so the adapter can
                // do a partial update instead of a full rebind.
                r.mAdapter
                    .notifyItemChanged(r.columnCount - 1, 0)
            }

            9 -> {
                // Kinds 9 and 10 both rewind the home stack, and 10 also shows the follow-limit
                // dialog.
                HomeCardStackListener.backToPreviousCard(target as HomeCardStackListener)
            }

            10 -> {
                HomeCardStackListener.backToPreviousCard(target as HomeCardStackListener)
                // The dialog is shown only when a top activity is tracked; otherwise nothing is
                // shown.
                ActivityTracker.topActivity()?.let { context ->
                    context.showDialog(FollowLimitDialog())
                }
            }

            11 -> {
                // Kinds 11 and 12 mirror 9 and 10 for the category stack.
                CategoryCardStackListener.scrollToPreviousCard(target as CategoryCardStackListener)
            }

            12 -> {
                CategoryCardStackListener.scrollToPreviousCard(target as CategoryCardStackListener)
                ActivityTracker.topActivity()?.let { context ->
                    context.showDialog(FollowLimitDialog())
                }
            }

            13 -> {
                val activity = target as RequestActivity
                val tabIndex = RequestActivity.DEFAULT_TAB_INDEX
                val adConfig = AppConfigManager.appConfig
                val rule = adConfig.subscriber_ad_rule
                // The same post-deposit ad-free check as kind 5, applied to the request screen's
                // banner.
                if (!PaymentManager.accountInfo.is_first_charge_diamonds && rule != null && rule.limit_day > 0) {
                    // no banner while still inside the ad-free period after a deposit
                    if (rule.limit_ad_type?.contains("bannerAd") == true &&
                        TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time <
                        rule.limit_day * 24 * 3600L
                    ) {
                        return
                    }
                }
                // This screen is gated by the remote flag enable_banner_request_ad, which defaults
                // to true, instead of the chat flag.
                if (AppConfigManager.appConfig.enable_ad &&
                    ConfigValues.getBoolean(
                        "enable_banner_request_ad",
                        true,
                    )
                ) {
                    activity.binding.subtitleView.visibility = View.VISIBLE
                    // Uses slot 6, and bannerAdHost is created at most once, as in kind 5.
                    if (ConfigValues.getBoolean("banner_ad_strategy", true)) {
                        activity.bannerAdView = activity.binding.subtitleView.findViewById(R.id.bannerAdView)
                        activity.bannerAdView?.loadBanner(6)
                    } else if (activity.bannerAdHost == null) {
                        activity.bannerAdHost =
                            BannerAdHost(currentActivity(), activity.binding.flBannerAd, 6)
                    }
                } else {
                    activity.binding.subtitleView.visibility = View.GONE
                }
            }

            14 -> {
                val activity = target as RequestNewActivity
                val adConfig = AppConfigManager.appConfig
                val rule = adConfig.subscriber_ad_rule
                // Kind 14 repeats kind 13 for RequestNewActivity, whose fields are named adView
                // and adListener.
                if (!PaymentManager.accountInfo.is_first_charge_diamonds && rule != null && rule.limit_day > 0) {
                    // no banner while still inside the ad-free period after a deposit
                    if (rule.limit_ad_type?.contains("bannerAd") == true &&
                        TimeUtils.now() - PaymentManager.accountInfo.last_deposit_time <
                        rule.limit_day * 24 * 3600L
                    ) {
                        return
                    }
                }
                if (AppConfigManager.appConfig.enable_ad &&
                    ConfigValues.getBoolean(
                        "enable_banner_request_ad",
                        true,
                    )
                ) {
                    activity.binding.subtitleView.visibility = View.VISIBLE
                    if (ConfigValues.getBoolean("banner_ad_strategy", true)) {
                        activity.adView = activity.binding.subtitleView.findViewById(R.id.bannerAdView)
                        activity.adView?.loadBanner(6)
                    } else if (activity.adListener == null) {
                        activity.adListener =
                            BannerAdHost(currentActivity(), activity.binding.flBannerAd, 6)
                    }
                } else {
                    activity.binding.subtitleView.visibility = View.GONE
                }
            }

            15 -> {
                (target as StepAvatarFragment).showLoadingDialog()?.run {
                    // Kinds 15 to 17 apply the same non-cancellable setup to each login step's
                    // loading dialog.
                    isCancelable = false
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }

            16 -> {
                (target as StepPictureFragment).showLoadingDialog()?.run {
                    isCancelable = false
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }

            17 -> {
                (target as StepPictureSingleFragment).showLoadingDialog()?.run {
                    isCancelable = false
                    dialog?.setCanceledOnTouchOutside(false)
                }
            }

            18 -> {
                (target as NewUserInformationDialogFragment).run {
                    // requireContext throws if the fragment is no longer attached when this runs.
                    requireContext().showDialog(AvatarGridFragment())
                }
            }

            19 -> {
                (target as NewUserInformationDialogFragment).run {
                    val defaultTabIndex = NewUserInformationDialogFragment.INITIAL_STYLE
                    // Asks the home view model to switch to the "view_picture" tab.
                    homeViewModel.openTabPage("view_picture")
                }
            }

            20 -> {
                // Kinds 20 and 23 ignore target and only show the follow-limit dialog.
                ActivityTracker.topActivity()?.let { context ->
                    context.showDialog(FollowLimitDialog())
                }
            }

            21 -> {
                (target as UserInformationDialogFragment).run {
                    // Kinds 21 and 22 mirror 18 and 19 for UserInformationDialogFragment.
                    requireContext().showDialog(AvatarGridFragment())
                }
            }

            22 -> {
                (target as UserInformationDialogFragment).run {
                    val defaultTabIndex = UserInformationDialogFragment.EMPTY_VALUE
                    // Here the tab switch goes through ofoHomeModel.
                    ofoHomeModel.openTabPage("view_picture")
                }
            }

            23 -> {
                ActivityTracker.topActivity()?.let { context ->
                    context.showDialog(FollowLimitDialog())
                }
            }

            else -> {
                (target as PartyProfileFragment2).activity?.run {
                    // Only a BaseActivity gets the loading dialog. A null activity or any other
                    // activity type does nothing.
                    if (this is BaseActivity) {
                        if (isDestroyed || isFinishing) {
                            // The early return means no dialog is opened on an activity that is
                            // finishing or already destroyed.
                            return
                        }

                        showLoading()?.run {
                            isCancelable = false
                            dialog?.setCanceledOnTouchOutside(false)
                        }
                    }
                }
            }
        }
    }
}

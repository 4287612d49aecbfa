/*
 * Shows a bottom-sheet share dialog with a grid of share options, and runs the invite-link flows
 * behind them. Each companion share method builds a listener, asks ShareInviteHelper for an invite
 * link tagged with the current user's id, and sends the tracking event at once. The listener then
 * acts only when a non-empty link comes back. Once onCreateView has filled the binding,
 * onViewCreated styles the sheet from the dark-mode and from-web arguments and picks one of two
 * lazily built option lists. The reward icons depend on whether the last stored share time falls
 * on the same Asia/Shanghai day as now.
 */
package com.sylabex.party.share

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHelper
import app.ui.binding.PartyViewBinding
import analytics.Analytics
import tracker.ActivityTracker
import views.ViewLookup
import com.appsflyer.share.ShareInviteHelper
import com.applovin.exoplayer2.e.i.A_2
import com.bumptech.glide.e_2
import com.facebook.appevents.cloudbridge.d_2
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.ranking.PartyRankingNavigator
import com.sylabex.party.ranking.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.TimeZone

/**
 * Depends on onCreateView running before onViewCreated, because the binding field is set only
 * there.
 */
class PartyShareDialog : BaseBottomSheetDialog() {

    companion object {

        /**
         * Passed as the reward-icon drawable id when an option shows no reward icon.
         */
        const val INITIAL_STATE = 0

        // 分享到 WhatsApp
        fun shareViaWhatsApp(dialog: PartyShareDialog) {

            // The success callback treats an empty link as a failure. The error callback only
            // shows a toast and leaves the dialog open, so the user can tap again.
            val mListener = ShareLinkListener(
                { generatedLink ->
                    if (generatedLink.isEmpty()) {
                        ToastUtils.showToast(
                            0,
                            dialog.getString(R.string.link_generated_failed),
                            false
                        )
                    } else {

                        // Prefers the activity the tracker reports and falls back to the activity
                        // hosting this dialog.
                        val currentActivity = ActivityTracker.currentActivity() ?: dialog.requireActivity()

                        // 构建分享文案
                        val rawMessageText = ShareUtils.buildInviteMessage(generatedLink)

                        // 分享图片的 Uri
                        val finalImageUri = dialog.createShareImageUri()

                        // 已安装则分享到 WhatsApp，否则提示未安装
                        if (ShareUtils.isAppInstalled(currentActivity, "com.whatsapp")) {
                            // Passes the package name so the share goes to that app. The image Uri
                            // may be null if the cached image could not be prepared.
                            ShareUtils.shareToApp(currentActivity, finalImageUri, "com.whatsapp", rawMessageText)
                        } else {
                            ToastUtils.showToast(
                                0,
                                currentActivity.getString(R.string.share_msg_whatsapp_uninstalled),
                                false
                            )
                        }

                        // 关闭弹窗
                        dialog.dismissAllowingStateLoss()
                    }
                },
                { errorMsg ->
                    ToastUtils.showToast(
                        0,
                        dialog.getString(R.string.link_generating_failed, errorMsg),
                        false
                    )
                }
            )

            // 生成邀请链接
            val generator = ShareInviteHelper.generateInviteUrl(AppHelper.appContext())
            // Every share method configures the generator with the same env parameter, campaign
            // and af_sub1 user id before calling generateLink, so changes must be made in all four
            // copies.
            generator.addParameter("env", "https://prod.app.example/")
            generator.setCampaign("invite_new_users")
            generator.addParameter("af_sub1", LoginModel.currentUser.user_id)
            generator.generateLink(AppHelper.appContext(), mListener)

            // Runs right after generateLink is called, before the link callback fires, so the
            // event is sent whether or not a link is ever produced.
            dialog.trackShare("whatsapp")
        }

        // 分享到 Facebook
        fun shareViaFacebook(dialog: PartyShareDialog) {

            // Follows the same steps as shareViaWhatsApp, with only the target package, the
            // not-installed message and the tracked channel changed.
            val mListener = ShareLinkListener(
                { generatedLink ->
                    if (generatedLink.isEmpty()) {
                        ToastUtils.showToast(
                            0,
                            dialog.getString(R.string.link_generated_failed),
                            false
                        )
                    } else {

                        val currentActivity = ActivityTracker.currentActivity() ?: dialog.requireActivity()
                        val rawMessageText = ShareUtils.buildInviteMessage(generatedLink)
                        val imageUri = dialog.createShareImageUri()

                        // If the package is missing, a toast is shown, but the dialog is still
                        // dismissed below.
                        if (ShareUtils.isAppInstalled(currentActivity, "com.facebook.katana")) {
                            ShareUtils.shareToApp(currentActivity, imageUri, "com.facebook.katana", rawMessageText)
                        } else {
                            ToastUtils.showToast(
                                0,
                                currentActivity.getString(R.string.share_msg_facebook_uninstalled),
                                false
                            )
                        }

                        // 关闭弹窗
                        dialog.dismissAllowingStateLoss()
                    }
                },
                { errorMsg ->
                    ToastUtils.showToast(
                        0,
                        dialog.getString(R.string.link_generating_failed, errorMsg),
                        false
                    )
                }
            )

            // 生成邀请链接
            val generator = ShareInviteHelper.generateInviteUrl(AppHelper.appContext())
            generator.addParameter("env", "https://prod.app.example/")
            generator.setCampaign("invite_new_users")
            generator.addParameter("af_sub1", LoginModel.currentUser.user_id)
            generator.generateLink(AppHelper.appContext(), mListener)

            dialog.trackShare("facebook")
        }


        /**
         * Returns a content Uri for a fresh cache copy of the bundled share image, or null if
         * there is no current activity or any step throws. The dialog receiver is never used.
         */
        private fun PartyShareDialog.createShareImageUri(): Uri? {
            return try {

                // Only the tracker's activity is used here, with no fallback to the dialog's
                // activity, unlike the share callbacks.
                val context = ActivityTracker.currentActivity() ?: return null

                // 定义缓存文件名
                val imageName = "share_app_share_image.webp"
                // Uses a fixed name, so each call overwrites the same cache file rather than
                // adding new ones.
                val imageFile = File(context.cacheDir, imageName)

                // 从 Assets 复制到缓存文件
                val assetManager = context.assets
                // The authority built below as packageName plus ".provider" must match a
                // FileProvider declared in the manifest, or getUriForFile throws and null is
                // returned.
                assetManager.open("app_share_image.webp").use { inputStream ->
                    FileOutputStream(imageFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // 使用 FileProvider 获取 URI
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    imageFile
                )
            } catch (e: Exception) {
                // Failures are only logged, and callers receive null and go on sharing without an
                // image.
                e.printStackTrace()
                null
            }
        }

        // 通过系统分享面板分享
        fun shareViaSystem(dialog: PartyShareDialog) {

            val mListener = ShareLinkListener(
                { generatedLink ->
                    if (generatedLink.isEmpty()) {
                        ToastUtils.showToast(
                            0,
                            dialog.getString(R.string.link_generated_failed),
                            false
                        )
                    } else {

                        val currentActivity = ActivityTracker.currentActivity() ?: dialog.requireActivity()
                        // Unlike the other channels, this message embeds the user's init_num
                        // rather than using ShareUtils.buildInviteMessage.
                        val inviteCode = LoginModel.currentUser.init_num

                        // The literal text comes first, followed by the invite code, a newline and
                        // then the generated link.
                        val messageText =
                            "Login and get a reward worth \$ 99 ,including 20,000 coins and a frame .Come to Top Rizz to start a happy chat and find your CP\nMy ID\uff1a" +
                                inviteCode + " \n" + generatedLink
                        val imageUri = dialog.createShareImageUri()

                        // 构建 Intent
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            if (imageUri != null) {
                                type = "image/*"
                                putExtra(Intent.EXTRA_STREAM, imageUri)
                            } else {
                                type = "text/plain"
                            }
                            // messageText is built by concatenating a non-empty literal, so this
                            // branch is always taken.
                            if (messageText.isNotEmpty()) {
                                putExtra(Intent.EXTRA_TEXT, messageText)
                            }
                        }

                        // Wraps the intent in a chooser so the system share sheet lists every app
                        // that can receive it.
                        currentActivity.startActivity(Intent.createChooser(shareIntent, "share via"))

                        // 关闭弹窗
                        dialog.dismissAllowingStateLoss()
                    }
                },
                { errorMsg ->
                    ToastUtils.showToast(
                        0,
                        dialog.getString(R.string.link_generating_failed, errorMsg),
                        false
                    )
                }
            )

            // 生成邀请链接
            val generator = ShareInviteHelper.generateInviteUrl(AppHelper.appContext())
            generator.addParameter("env", "https://prod.app.example/")
            generator.setCampaign("invite_new_users")
            generator.addParameter("af_sub1", LoginModel.currentUser.user_id)
            generator.generateLink(AppHelper.appContext(), mListener)

            dialog.trackShare("more")
        }


        // 复制邀请链接
        fun copyLink(dialog: PartyShareDialog) {

            // Produces the same link as the share flows. On success it hands the link to e_2.I,
            // shows the copy_link toast, and dismisses the dialog.
            val mListener = ShareLinkListener(
                { generatedLink ->
                    if (generatedLink.isEmpty()) {
                        // 生成失败：链接为空
                        ToastUtils.showToast(
                            0,
                            dialog.getString(R.string.link_generated_failed),
                            false
                        )
                    } else {
                        // 生成成功：拷贝到剪贴板
                        e_2.I(generatedLink)
                        // The toast comes before the dismiss, and the toast uses the dialog's
                        // getString, so the dialog's context is still needed here.
                        ToastUtils.showToast(
                            0,
                            dialog.getString(R.string.copy_link),
                            false
                        )
                        // 复制完成后关闭分享弹窗
                        dialog.dismissAllowingStateLoss()
                    }
                },
                { errorMsg ->
                    // 生成链接出错
                    ToastUtils.showToast(
                        0,
                        dialog.getString(R.string.link_generating_failed, errorMsg),
                        false
                    )
                }
            )

            // 生成邀请链接
            val generator = ShareInviteHelper.generateInviteUrl(AppHelper.appContext())
            generator.addParameter("env", "https://prod.app.example/")
            generator.setCampaign("invite_new_users")
            generator.addParameter("af_sub1", LoginModel.currentUser.user_id)
            generator.generateLink(AppHelper.appContext(), mListener)

            // 上报复制事件
            dialog.trackShare("copy_link")
        }
    }

    /**
     * Defaults to false when there are no arguments. It hides the count view, removes the Friend
     * option and changes the tracked source.
     */
    private val fromWeb by lazy {
        arguments?.getBoolean("KEY_FROM_WEB") ?: false
    }

    /**
     * Defaults to true, so a dialog opened without arguments uses the dark background, white label
     * text and dark option list.
     */
    private val darkMode by lazy {
        arguments?.getBoolean("KEY_DARK_MODE") ?: true
    }

    /**
     * Each option pairs an icon id, a label and a reward-icon id (0 for none) with the click
     * handler that the adapter's click listener runs.
     */
    inner class OptionItem(
        val optionIv: Int,
        val optionName: String,
        val coinRewardIcon: Int,
        val clickAction: (View.OnClickListener)
    ) : BaseBean

    // 当天是否尚未分享过（尚未分享则显示奖励图标）
    private val hasWhatsAppReward: Boolean by lazy {
        // The key becomes "share_ts_com_whatsapp" after the dots are replaced. The value read
        // under it is treated as a millisecond timestamp, where 0 means no earlier share.
        val lastTs = d_2.o("share_ts_com.whatsapp".replace(".", "_"))
        val currentTs = System.currentTimeMillis()
        // A stored value of 0 counts as not shared today, so the gift icon is shown.
        val isRewardAvailable = if (lastTs == 0L || currentTs == 0L) {
            false
        } else {
            // Day boundaries use a fixed time zone rather than the device's zone, so the reset
            // happens at the same instant for all users.
            val serverTimeZone = TimeZone.getTimeZone("Asia/Shanghai")
            val lastDateStr = ShareUtils.getShareDayKey(serverTimeZone, "com.whatsapp", lastTs)
            val currentDateStr = ShareUtils.getShareDayKey(serverTimeZone, "com.whatsapp", currentTs)
            // True only when both timestamps map to the same day key, meaning a share has already
            // happened today.
            lastDateStr == currentDateStr
        }
        // The result is inverted. Example: last share yesterday, so the keys differ, so the check
        // is false and this returns true, and the gift icon is shown. Because the value is lazy, a
        // share made while the dialog is open does not refresh it.
        !isRewardAvailable
    }

    /**
     * Same rule as hasWhatsAppReward, applied to the timestamp key and day key of the Facebook
     * package.
     */
    private val hasFbReward: Boolean by lazy {
        val lastTs = d_2.o("share_ts_com.facebook.katana".replace(".", "_"))
        val currentTs = System.currentTimeMillis()
        val isRewardAvailable = if (lastTs == 0L || currentTs == 0L) {
            false
        } else {
            val serverTimeZone = TimeZone.getTimeZone("Asia/Shanghai")
            val lastDateStr = ShareUtils.getShareDayKey(serverTimeZone, "com.facebook.katana", lastTs)
            val currentDateStr = ShareUtils.getShareDayKey(serverTimeZone, "com.facebook.katana", currentTs)
            lastDateStr == currentDateStr
        }
        !isRewardAvailable
    }

    /**
     * Built lazily on first access in onViewCreated, so the reward flags are read at that moment.
     * There are five entries, which matches the five grid columns.
     */
    private val darkOptionList by lazy {
        arrayListOf(
            OptionItem(
                R.drawable.ic_share_item_wa,
                "WhatsApp",
                if (hasWhatsAppReward) R.drawable.ic_share_item_gift else INITIAL_STATE
            ) { PartyShareDialog.shareViaWhatsApp(this) },
            OptionItem(
                R.drawable.ic_share_item_fb,
                "Facebook",
                if (hasFbReward) R.drawable.ic_share_item_gift else INITIAL_STATE
            ) { PartyShareDialog.shareViaFacebook(this) },
            OptionItem(
                R.drawable.ic_share_item_copy,
                "Copy Link",
                INITIAL_STATE
            ) { PartyShareDialog.copyLink(this) },
            OptionItem(
                R.drawable.ic_share_item_friend,
                "Friend",
                INITIAL_STATE
            ) {
                // Opens the ranking screen with argument 1, then dismisses and tracks. This is the
                // only option that does not generate an invite link.
                val activity = ActivityTracker.currentActivity() ?: requireActivity()
                PartyRankingNavigator.open(activity, 1)
                dismissAllowingStateLoss()
                trackShare("friend")
            },
            OptionItem(
                R.drawable.ic_share_item_more,
                "More",
                INITIAL_STATE
            ) { PartyShareDialog.shareViaSystem(this) },
        )
    }

    /**
     * Same order and handlers as darkOptionList, with only the reward icons and the More icon
     * changed for the light background.
     */
    private val lightOptionList by lazy {
        arrayListOf(
            OptionItem(
                R.drawable.ic_share_item_wa,
                "WhatsApp",
                if (hasWhatsAppReward) R.drawable.ic_reward_share_wa else INITIAL_STATE
            ) { PartyShareDialog.shareViaWhatsApp(this) },
            OptionItem(
                R.drawable.ic_share_item_fb,
                "Facebook",
                if (hasFbReward) R.drawable.ic_reward_share_wa else INITIAL_STATE
            ) { PartyShareDialog.shareViaFacebook(this) },
            OptionItem(
                R.drawable.ic_share_item_copy,
                "Copy Link",
                INITIAL_STATE
            ) { PartyShareDialog.copyLink(this) },
            OptionItem(
                R.drawable.ic_share_item_friend,
                "Friend",
                INITIAL_STATE
            ) {
                val activity = ActivityTracker.currentActivity() ?: requireActivity()
                PartyRankingNavigator.open(activity, 1)
                dismissAllowingStateLoss()
                trackShare("friend")
            },
            OptionItem(
                R.drawable.ic_share_item_more_light,
                "More",
                INITIAL_STATE
            ) { PartyShareDialog.shareViaSystem(this) },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent. The child lookups below then check each required view one at
        // a time.
        val view = inflater.inflate(R.layout.party_view_binding, null, false)
        // 记录缺失的子 View id，用于异常信息
        var missingId = R.id.list_view
        // missingId always holds the id being looked up, so the exception below names the first
        // view that was not found.
        val listView = ViewLookup.findChildViewById(R.id.list_view, view) as RecyclerView?
        if (listView != null) {
            missingId = R.id.reward_entry_ll
            val rewardEntryLl = ViewLookup.findChildViewById(R.id.reward_entry_ll, view) as LinearLayout?
            if (rewardEntryLl != null) {
                missingId = R.id.label_view
                val labelView = ViewLookup.findChildViewById(R.id.label_view, view) as TextView?
                if (labelView != null) {
                    // Only reached when all three views exist. The layout root must be a
                    // ConstraintLayout, or this cast throws.
                    binding = PartyViewBinding(view as ConstraintLayout, listView, rewardEntryLl, labelView, 21)
                    return binding.root
                }
            }
        }
        // Turns the missing id into its resource name so the exception message can be read.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Set only in onCreateView, so any access before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PartyViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The super call comes first, and then the binding from onCreateView is styled according
        // to darkMode and fromWeb.
        super.onViewCreated(view, savedInstanceState)
        // 样式
        binding.root.setBackgroundResource(if (darkMode) R.drawable.app_share_dialog_bg_default_dark else R.drawable.app_share_dialog_bg_default_light)

        (binding.countView as LinearLayout).visibility = if (fromWeb) View.GONE else View.VISIBLE

        (binding.labelView as TextView).setTextColor(
            Color.parseColor(
                if (darkMode) "#ffffffff" else "#FF141C2F"
            )
        )

        // Five columns, so the five options fit on one row, or four when fromWeb removes one.
        val countColumn = 5
        val dataList = (binding.listView as RecyclerView).apply {
            layoutManager = GridLayoutManager(this@PartyShareDialog.context, countColumn)
        }
        val optionAdapter = OptionItemAdapter(R.layout.app_item_share_dialog, null)
        // Selecting a list forces its lazy initializer, which in turn reads the reward flags for
        // the first time.
        val originalList = if (darkMode) darkOptionList else lightOptionList
        if (fromWeb) {

            val hideOptionId = R.drawable.ic_share_item_friend
            // Identifies the Friend option by its icon id, so giving another option the same
            // drawable would hide that option too.
            val filteredList = originalList.filter { it.optionIv != hideOptionId }
            optionAdapter.setList(filteredList.toList())
        } else {
            optionAdapter.setList(originalList)
        }

        // The click listener gets the adapter, so it can look up the tapped item and run its
        // clickAction.
        optionAdapter.setOnItemClickListener(OptionClickListener(optionAdapter))
        dataList.adapter = optionAdapter
        (binding.countView as LinearLayout).setOnClickListener(
            PartyCpMenuClickListener(
                21
            )
        )

        // 埋点
        val showEvent = Analytics.createEvent("share_popup", "popup_container", "invite_campaign")
        // Uses the same source rule as trackShare, so the show event and the click events can be
        // matched by entry point.
        showEvent.put("source", if (fromWeb) "invite_page" else "room_share_button")
        showEvent.send()
    }

    /**
     * Called by every option with its channel name: whatsapp, facebook, more, copy_link or friend.
     */
    fun trackShare(channel: String) {
        // The object returned by A_2.g gets the same source field as the show event and is then
        // sent.
        val clickEvent = A_2.g("share_popup", channel, "invite_campaign")
        clickEvent.put("source", if (fromWeb) "invite_page" else "room_share_button")
        clickEvent.send()
    }
}

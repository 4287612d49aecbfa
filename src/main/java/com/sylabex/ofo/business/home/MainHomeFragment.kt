/*
 * Drives the home tab's profile card: it inflates a ProfileCardBinding, hosts HomeFragment in a
 * child container, and fills the card from LoginModel.currentUser plus LiveData from OfoHomeModel
 * and RequestModel. onViewCreated registers with EventBus, AppConfigManager and PaymentManager,
 * and onDestroyView unregisters, so subscriber callbacks reach the binding only while a view
 * exists. onResume and onPause bracket each visit: lastResumeTime is stamped on resume and turned
 * into a dwell-time event on pause. The consume_diamonds flag picks the balance source: when true,
 * homeModel.diamondsBalance feeds the count; when false, PaymentManager coins are shown and
 * refreshed through onUpdate.
 */
package com.sylabex.ofo.business.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.ProfileCardBinding
import com.sylabex.OfoApp
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.UpdateListener
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.config.Refreshable
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.HideNewBioEvent
import com.sylabex.ofo.business.HomeHost
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.RefreshRequestCountEvent
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostTimesUpdate
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.category.SameGoalActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.home.request.FriendRequestCache
import com.sylabex.ofo.business.home.tipsdialog.TipsCardFragment
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.home.viewmodels.RequestModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.ofo.util.LogUtils
import com.sylabex.ofo.util.NotificationDialog
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.ofo.util.UiUtils
import com.sylabex.party.ranking.ToastUtils
import dialogs.DialogUtils
import events.FriendRequestEvent
import events.RejectFriendRequestEvent
import app.context.AppHelper
import image.loadImage
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import app.eventbus.EventBus
import app.eventbus.Subscribe
import ui.shadow.ShadowDrawable
import app.thread.TimeUtils
import tracker.ActivityTracker
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class MainHomeFragment : MainHomeFragmentBase(), UpdateListener, Refreshable {

    /**
     * Scoped to the activity, so every fragment in the same activity that uses activityViewModels
     * shares this instance; requestModel below belongs to this fragment only.
     */
    val homeModel: OfoHomeModel by activityViewModels()
    private val requestModel: RequestModel by viewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why listeners and observers are attached in onViewCreated.
     */
    lateinit var binding: ProfileCardBinding

    /**
     * Stays null when the host does not implement HomeHost, and the categoryListData observer then
     * skips the tab badge.
     */
    private var activityCallback: HomeHost? = null

    /**
     * Read once when the fragment is constructed, so later config changes do not show or hide
     * secondaryLayout until the fragment is recreated.
     */
    private val openCategoryFilter = ConfigValues.getBoolean("open_category_filter", false)

    override fun onDestroy() {
        super.onDestroy()
        // Entries are soft references. Cleared ones are skipped, and each dismiss has its own try,
        // so one failing dialog is logged without stopping the others.
        PopupQueue.popups.forEach {
            if (it == null || it.get() == null) return@forEach
            try {
                it.get()!!.dismiss()
            } catch (e: Exception) {
                LogUtils.logError(
                    "NotificationUtil",
                    "dismissAppNotification error,msg" + e.localizedMessage
                )
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeHost) {
            activityCallback = context
        }
    }

    /**
     * Called through the Refreshable listener registered with AppConfigManager. It restarts the
     * friend-request idle timer and recomputes the boost entry from current BoostHelper state.
     */
    override fun refresh() {
        ConfigValues.getBoolean("convert_requests_into_chats", false)
        FriendRequestCache.startIdleTimer()
        updateBoostEntry()
    }

    /**
     * The pushed value is ignored. In coins mode updateDiamondIcon re-reads
     * PaymentManager.accountInfo.coins itself. In diamonds mode it does nothing, because
     * diamondsBalance drives the count.
     */
    override fun onUpdate(value: Long) {
        if (!ConfigValues.getBoolean("consume_diamonds", true)) {
            updateDiamondIcon()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProfileCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the registrations in onViewCreated. Without this, events arriving after the view
        // is gone would write into a detached binding, and the managers would keep this fragment
        // reachable.
        EventBus.getDefault().unregister(this)
        AppConfigManager.removeListener(this)
        PaymentManager.removeListener(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onBoostStartSuccessEvent(event: BoostTimesUpdate) {
        // The guide shows only while resumed; the !! throws if ActivityTracker has no top
        // activity. When the strategy config has no start_bubble text, a string resource is used.
        if (isResumed == true) {
            val activity = ActivityTracker.getTopActivity()!!
            AppHelper.showBoostGuide(
                activity,
                binding.boostEntry,
                StrategyConfigManager.getVariableConfigurations().boost_exposure?.start_bubble
                    ?: OfoApp.getInstance().getString(2131887003),
                0,
            )
        }
    }

    @Subscribe
    fun onReceiveFriendRequestEvent(event: FriendRequestEvent) {
        // Forwards the pushed user with the source "in_app_push"; RequestModel decides what the
        // false argument means.
        requestModel.receive(event.userInfo, "in_app_push", false)
    }

    @Subscribe
    fun onRejectFriendRequestEvent(event: RejectFriendRequestEvent) {
        requestModel.decline(event.userInfo, "in_app_push", false)
    }

    @Subscribe
    fun onHideNewBioEvent(event: HideNewBioEvent) {
        binding.ringImage.visibility = View.GONE
    }

    /**
     * Zero means no visit is open; onPause skips its event in that state.
     */
    private var lastResumeTime: Long = 0

    @Subscribe
    fun onRefreshRequestCount(event: RefreshRequestCountEvent) {
        // Setting showSayHi makes the next onResume log a pv event with refer_page_name
        // "friend_request", and the timestamp restarts dwell timing from now.
        loadRequestCount()
        MainActivity.showSayHi = "friend_request"
        lastResumeTime = TimeUtils.now()
    }

    override fun onResume() {
        super.onResume()
        refreshProfile()
        lastResumeTime = TimeUtils.now()
        loadRequestCount()
        // showSayHi is cleared after tracking, so each value set elsewhere yields at most one pv
        // event.
        if (MainActivity.showSayHi != null) {
            val builder = GAEvent("pv")
            builder.putString("page_name", "home")
            builder.putString("refer_page_name", MainActivity.showSayHi)
            builder.putString("campaign", "social")
            // source is "by_push" only when the launching intent carries both
            // from=notificationClick and page=home.
            if (activity?.intent?.getStringExtra("from") == "notificationClick" &&
                activity?.intent?.getStringExtra("page") == "home"
            ) {
                builder.putString("source", "by_push")
            }
            builder.track()
            androidx.work.n_2.k()
            MainActivity.showSayHi = null
        }
        ConfigValues.getBoolean("convert_requests_into_chats", false)
    }

    override fun onPause() {
        super.onPause()
        // For example, a resume at 10000 and a pause at 13500 send participate_interval 3500 in
        // TimeUtils.now units. Resetting to 0 keeps a second pause without a resume from reporting
        // again.
        if (lastResumeTime != 0L) {
            val stayInHomePage = GAEvent("epv")
            stayInHomePage.putString("page_name", "home")
            stayInHomePage.putLong(
                TimeUtils.now() - lastResumeTime,
                "participate_interval"
            )
            stayInHomePage.track()
            androidx.work.n_2.k()
        }
        lastResumeTime = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        AppConfigManager.addListener(this)

        if (AppHelper.isIn()) {
            binding.thumbImage.visibility = View.VISIBLE
            binding.footerRow.setImageResource(2131689743)
        }

        // Shortcut listeners get indexes 0 to 3. nameText gets one only in coins mode, where it
        // shows PaymentManager coins.
        binding.rootLayout.setOnClickListener(
            HomeShortcutClickListener(
                binding.rootLayout,
                this,
                0
            )
        )
        if (!ConfigValues.getBoolean("consume_diamonds", true)) {
            binding.nameText.setOnClickListener(
                HomeShortcutClickListener(
                    binding.nameText,
                    this,
                    1
                )
            )
        }
        ConfigValues.getBoolean("convert_requests_into_chats", false)

        binding.coverView.setOnClickListener(
            HomeShortcutClickListener(
                binding.coverView,
                this,
                2
            )
        )
        // Runs on every view creation, so a recreated view gets a fresh HomeFragment in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(2131363067, HomeFragment()).commit()

        binding.secondaryLayout.visibility = if (openCategoryFilter) View.VISIBLE else View.GONE

        // Each category entry opens its own list screen
        arrayOf(
            binding.slotFrameB to NearYouActivity::class.java,
            binding.slotFrameA to LikeYouActivity::class.java,
            binding.contentGroup to VerifiedActivity::class.java,
            binding.slotFrameC to SameGoalActivity::class.java,
        ).forEach { pair ->
            pair.first.setOnClickListener {
                startActivity(Intent(requireContext(), pair.second))
            }
        }

        // The pair holds the accepted user and a flag. The request count always reloads, but a
        // private conversation keyed by gened_id opens only when the flag is true and the user is
        // non-null.
        UiUtils.observe(this, requestModel.acceptResult) {
            loadRequestCount()
            if (it.second && it.first != null) {
                OfoConversationActivity.pendingSource = "friend_request_outside"
                RouteUtils.routeToConversationActivity(
                    UiUtils.topActivity(),
                    Conversation.ConversationType.PRIVATE,
                    it.first!!.gened_id,
                    Bundle.EMPTY
                )
            }
        }
        UiUtils.observe(this, homeModel.error) { error ->
            val message = error.message
            // Errors without a message show no toast; code -9999 selects a different resource for
            // the toast than all other codes.
            if (message != null) ToastUtils.showToast(
                message,
                if (error.code == -9999) 2131690911 else 2131690912,
                2
            )
        }
        UiUtils.observe(this, homeModel.homeListData) {
            refreshProfile()
            updateBoostEntry()
            val info = it!!
            // Example: a user with country "MY" or "my", age 16 and a limit of 18 is sent to
            // MyMinorAgeLimitActivity and the host activity is finished. A missing or non-numeric
            // limit becomes 0, so no age falls below it.
            if ("my".equals(info.country, ignoreCase = true) &&
                info.age < ((AppConfigManager.getAppConfig().minor_age_limit["MY"] as? Number)?.toInt() ?: 0)
            ) {
                val context = activity ?: return@observe
                startActivity(Intent(context, MyMinorAgeLimitActivity::class.java))
                context.finish()
            }
        }
        UiUtils.observe(this, homeModel.diamondsBalance) {
            if (ConfigValues.getBoolean("consume_diamonds", true)) {
                updateDiamondCount(it!!)
            }
        }
        UiUtils.observe(this, homeModel.categoryListData) {
            val newApplication = it!!.new_application
            // Zero or negative counts hide the label; 1500 shows "999", but the tab badge still
            // receives the raw 1500.
            if (newApplication <= 0) {
                binding.countText.visibility = View.GONE
            } else {
                binding.countText.visibility = View.VISIBLE
                binding.countText.text =
                    if (newApplication > 999) "999" else newApplication.toString()
            }
            val callback = activityCallback
            if (callback != null) {
                (callback as MainActivity).updateTabBadge(newApplication, "home")
            }
        }
        UiUtils.observe(this, homeModel.checkDiamondsResult) {
            // The gain dialog is skipped when there is no top activity or it is RegisterActivity,
            // yet the free_gems impression is tracked in both cases. cleanUp runs before adding,
            // so the dialog joins the queue that onDestroy dismisses.
            if (it.everyday_login > 0 && ConfigValues.getBoolean("consume_diamonds", true)) {
                val everydayLogin = it.everyday_login
                val topActivity = UiUtils.topActivity()
                if (topActivity == null) {
                    LogUtils.logError("showGainDiamondDialog", "top activity is null")
                } else if (topActivity !is RegisterActivity) {
                    val gainDialog = NotificationDialog(topActivity)
                    gainDialog.diamondCount = everydayLogin
                    PopupQueue.cleanUp()
                    PopupQueue.popups.add(SoftReference(gainDialog))
                    gainDialog.show(3000L)
                    gainDialog.listener = null
                }
                val impression = GAEvent("impr")
                impression.putString("page_name", "home")
                impression.putString("page_element", "free_gems")
                impression.putString("campaign", "social")
                impression.track()
            }
            // Runs for every result, even when no daily reward was granted.
            updateDiamondIcon()
            if (it.not_first_deleted_photo) {
                DialogUtils.showFragmentDialog(requireContext(), TipsCardFragment())
            }
        }
        binding.footerRow.setOnClickListener(
            HomeShortcutClickListener(
                binding.footerRow,
                this,
                3
            )
        )
        // Corner and shadow sizes are given in dp (19 and 4) and converted to pixels against
        // nameText; the shadow colour carries its own alpha.
        ShadowDrawable.applyShadow(
            binding.rootLayout, Color.parseColor("#ffffff"),
            DensityUtils.toPx(binding.nameText, 19f), Color.parseColor("#1a1b4136"),
            DensityUtils.toPx(
                binding.nameText, 4f
            ),
            0,
            0
        )
        // Initial loads: the diamonds check feeds checkDiamondsResult, and the request list starts
        // from 0 with an empty string.
        homeModel.checkDiamonds()
        requestModel.autoRequestList(0, "")
        FriendRequestCache.startIdleTimer()
        PaymentManager.addListener(this)
        updateBoostEntry()
        // A weak reference lets BoostHelper reach the entry without keeping a destroyed view
        // alive.
        BoostHelper.bubbleViewRef = WeakReference(binding.boostEntry)
    }

    private fun loadRequestCount() {
        homeModel.loadRequestCount()
    }

    /**
     * Abbreviates with integer division, so the value is truncated, not rounded. For example, 9999
     * shows "9999", 12345 shows "12K", and 2500000 shows "2M". When consume_diamonds is false the
     * raw number is set.
     */
    private fun updateDiamondCount(int: Long) {
        var diamonds = int.toString()
        if (ConfigValues.getBoolean("consume_diamonds", true)) {
            // Boundaries: 10000 gives "10K", 999999 gives "999K" and 1000000 gives "1M".
            if (int < 10000L) {
                diamonds = int.toString()
            } else if (int < 1000000L) {
                val thousand = int / 1000
                diamonds = StringBuilder().append(thousand).append('K').toString()
            } else {
                val million = int / 1000000
                diamonds = StringBuilder().append(million).append('M').toString()
            }
        }
        binding.nameText.text = diamonds
        binding.nameText.visibility = View.VISIBLE
    }

    private fun updateBoostEntry() {
        // Example: boost disabled and 0 remaining hides the entry and skips the progress, even if
        // a boost is active.
        binding.boostEntry.visibility =
            if (BoostHelper.isBoostEnabled() || BoostHelper.remainingBoostTimes() > 0
            ) View.VISIBLE else View.GONE
        if (BoostHelper.isBoostActive() && (BoostHelper.isBoostEnabled() || BoostHelper.remainingBoostTimes() > 0)) {
            binding.boostEntry.showBoostProgress()
        }
    }

    private fun updateDiamondIcon() {
        // Diamonds mode uses LoginModel.currentUser.diamonds with one icon. Coins mode swaps in
        // PaymentManager.accountInfo.coins and a second icon.
        var icon = 2131690373
        var diamonds = LoginModel.currentUser.diamonds
        if (!ConfigValues.getBoolean("consume_diamonds", true)) {
            icon = 2131690371
            diamonds = PaymentManager.accountInfo.coins
        }
        val drawable =
            AppHelper.getApplication().resources.getDrawable(icon)
        // setCompoundDrawables draws with the drawable's existing bounds, so without setting them
        // the icon would not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.nameText.setCompoundDrawables(drawable, null, null, null)
        updateDiamondCount(diamonds)
    }

    private fun refreshProfile() {
        val userInfo = LoginModel.currentUser
        // The ring shows only when the bio is null or empty and the "click_bio_tag" check returns
        // false. HideNewBioEvent also hides it until the next refresh recomputes it.
        binding.ringImage.visibility =
            if (userInfo.bio.isNullOrEmpty() && !com.facebook.appevents.cloudbridge.d_2.j(
                    "click_bio_tag",
                    false
                )
            ) View.VISIBLE else View.GONE
        (binding.avatarView as android.widget.ImageView).loadImage(userInfo.avatar)
        updateDiamondIcon()
        // A null certified value counts as not certified and gets the second image.
        if (AppConfigManager.getAppConfig().enable_authentication) {
            binding.avatarImage.visibility = View.VISIBLE
            binding.avatarImage.setImageResource(
                if (userInfo.certified == true) {
                    2131689808
                } else {
                    2131689813
                }
            )
        } else {
            binding.avatarImage.visibility = View.GONE
        }
    }
}

/*
 * Shows the shop, or the owned items when the title is "Mine", as vertical tabs that drive a
 * ViewPager2 paged by ShopTabPagerAdapter. onCreate reads the title first, because the title
 * decides whether PartyGiftModel fetches the "backpack" or the "shop" tab list. Each list the
 * model publishes rebuilds the tab strip, the tabs field and tabCache. From onCreate until
 * onDestroy the activity also listens on the event bus, turning gift-send infos into chat messages
 * for the gift animation queue.
 */
package com.sylabex.ofo.business.wallet.shop

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.bill.ShopTabPagerAdapter
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.home.entity.ShopTab
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.GiftAnimQueue
import com.sylabex.party.gift.GiftSendInfo
import com.sylabex.party.gift.PartyGiftModel
import com.sylabex.third.verticaltablayout.VerticalTabLayout
import com.sylabex.third.verticaltablayout.widget.QTabView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityShopBinding
import app.eventbus.EventBus
import app.eventbus.Subscribe
import ui.ViewUtils

@AndroidEntryPoint
class ShopActivity : Hilt_ShopActivity<ActivityShopBinding>() {

  /**
   * Scoped to this activity; its shopTabs LiveData feeds the tab strip.
   */
  private val viewModel: PartyGiftModel by viewModels()
  /**
   * Stays "Shop" until setupTitle reads the intent extra; pageTitle exposes it.
   */
  private var title: String = "Shop"

  /**
   * Public copy of the latest tab list, replaced wholesale on each shopTabs emission.
   */
  val tabs = arrayListOf<ShopTab>()
  /**
   * Emptied whenever a new tab list arrives and when the activity is destroyed, so entries never
   * outlive the list they came from.
   */
  val tabCache = mutableMapOf<Any, Any>()

  /**
   * Built at construction with this activity passed twice, but attached to the pager only once the
   * first tab list arrives.
   */
  private val pagerAdapter = ShopTabPagerAdapter(this, this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Unregistered in onDestroy, so onAnimPlay receives events only between the two calls.
    EventBus.instance().register(this)

    // Must run before fetchDressupShopTabs below, which reads title to choose the list kind.
    setupTitle()

    // Back closes the shop; the bag opens the items she owns: this screen again, titled "Mine", where each is worn
    // or taken off (ShopActivityClickListener).
    binding.backIv.setOnClickListener(ShopActivityClickListener(this, 0))
    binding.bagIv.setOnClickListener(ShopActivityClickListener(this, 1))

    viewModel.apply {
      shopTabs.observe(this@ShopActivity) { value ->
        if (value != null) {
          // shopTabs carries an untyped value, so the cast to a ShopTab list is unchecked.
          @Suppress("UNCHECKED_CAST")
          val tabs = value as List<ShopTab>
          this@ShopActivity.tabs.clear()
          this@ShopActivity.tabs.addAll(tabs)
          tabCache.clear()

          // Drop the tabs of the previous list before adding the new ones.
          binding.tabLayout.tabStrip.removeAllViews()
          binding.tabLayout.selectedTab = null

          // One QTabView per entry, in list order, so tab index i matches tabs[i].
          tabs.forEachIndexed { index, _ ->
            val tabView = QTabView(this@ShopActivity)
            tabView.titleView.text = tabs[index].title
            binding.tabLayout.addTab(tabView)
          }

          // Bold sans-serif for the selected tab and medium weight for the others, both handed to
          // ShopTypefaces as the tab adapter.
          val typefaceSelect =
            Typeface.create("sans-serif", Typeface.BOLD)
          val typefaceNormal =
            Typeface.create("sans-serif-medium", Typeface.NORMAL)

          val margin = DensityUtils.dpToPx(this@ShopActivity, 20f)
          binding.tabLayout.setIndicatorMargin(margin)
          binding.tabLayout.setTabAdapter(ShopTypefaces(this@ShopActivity, typefaceSelect, typefaceNormal))

          binding.viewPager.apply {
            // Swiping is turned off, so pages change from code such as the tab-switch listener.
            isUserInputEnabled = false
            adapter = pagerAdapter
            registerOnPageChangeCallback(ShopPageChangeListener(this@ShopActivity))
          }

          binding.tabLayout.tabSelectedListeners.add(ShopTabSwitchListener(this@ShopActivity))
        }
      }
      // The check ignores case, so "mine" or "MINE" also loads "backpack"; any other title loads
      // "shop".
      fetchDressupShopTabs(
        if (title.equals(
            "Mine",
            true
          )
        ) "backpack" else "shop"
      )

    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.instance().unregister(this)
    tabCache.clear()
  }

  @Subscribe
  fun onAnimPlay(giftSendInfo: GiftSendInfo) {
    // Infos whose fileId is "party" are skipped; every other one is repacked as a "party_gifts"
    // ChatMessage with data, from, to and send_results entries.
    if (giftSendInfo.fileId != "party") {
      val chatMessage = ChatMessage("party_gifts")
      chatMessage.formatContent = hashMapOf()
      val gift: Gift = giftSendInfo.gift
      chatMessage.formatContent["data"] = gift
      chatMessage.formatContent["from"] = giftSendInfo.from
      chatMessage.formatContent["to"] = giftSendInfo.to
      val sendGiftResults = ArrayList<SendGiftResult>()
      val sendGiftResult = SendGiftResult()
      sendGiftResult.user_id = giftSendInfo.from?.user_id
      val userInfo: UserInfo? = giftSendInfo.from
      sendGiftResult.user_info = userInfo
      sendGiftResults.add(sendGiftResult)
      // Marked as not yet played before it is queued under "shop".
      gift.played = false
      chatMessage.formatContent["send_results"] = sendGiftResults
      GiftAnimQueue.enqueueGift(chatMessage, "shop")
    }
  }


  private fun setupTitle() {
    // A missing extra falls back to "Shop".
    title = intent.getStringExtra("title") ?: "Shop"
    binding.titleTv.text = title
    // The bag button is hidden when the title is "mine" in any letter case, so the owned-items
    // screen shows no bag.
    binding.bagIv.visibility = when (title.lowercase() != "mine") {
      true -> View.VISIBLE
      else -> View.GONE
    }
    // Unlike the check above, this one is case-sensitive: "MINE" hides the bag but tracks no
    // event.
    if (title == "Mine") {
      val event: GAEvent = androidx.work.n_2.m()
      event.setPageName("shop")
      event.setPageElement("mine")
      event.track()
    }
  }

  companion object {
    private const val INITIAL_TYPE = 0
  }

  // Binds the views of the shop layout by hand and fails on the first one that is missing.
  override fun createBinding(inflater: LayoutInflater): ActivityShopBinding {
    val view = inflater.inflate(2131559534, null, false)
    // missingId is updated before each lookup, so the exception names the first view that was not
    // found.
    var missingId = 2131362108
    val backIv = ViewUtils.findChildViewById(2131362108, view) as ImageView?
    if (backIv != null) {
      missingId = 2131362116
      val bagIv = ViewUtils.findChildViewById(2131362116, view) as ImageView?
      if (bagIv != null) {
        val root = view as ConstraintLayout
        missingId = 2131365445
        val tabLayout = ViewUtils.findChildViewById(2131365445, view) as VerticalTabLayout?
        if (tabLayout != null) {
          missingId = 2131365596
          val titleTv = ViewUtils.findChildViewById(2131365596, view) as TextView?
          if (titleTv != null) {
            missingId = 2131365643
            // This view must exist but is not kept in the binding.
            if ((ViewUtils.findChildViewById(2131365643, view) as ConstraintLayout?) != null) {
              missingId = 2131366273
              val viewPager = ViewUtils.findChildViewById(2131366273, view) as ViewPager2?
              if (viewPager != null) {
                return ActivityShopBinding(root, backIv, bagIv, tabLayout, titleTv, viewPager)
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /** The page title the shop tabs hand to their pages ("Mine" opens the backpack). */
  val pageTitle: String get() = title
}

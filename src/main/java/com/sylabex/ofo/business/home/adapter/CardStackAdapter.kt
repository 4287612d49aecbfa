/*
 * Feeds the home card stack, binding profile cards, a photo-error variant, native ad cards,
 * guidance cards and party-room cards, with convert choosing the branch by item type. Whenever
 * data is replaced or appended, the rows are first reranked by the fragment's sort helper when the
 * fragment is a HomeFragment. insertNativeAds then splices queued ads from the shared loader in at
 * a configured first position and gap, and it runs again each time the loader reports a new ad.
 * Profile binding builds a photo pager whose page callback rebuilds the captions for each photo;
 * these callbacks are stored per pager and removed in onViewRecycled. The card at position 0 can
 * also start a coach mark or guide overlay built from a highlighted screenshot of that card.
 */
package com.sylabex.ofo.business.home.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.context.AppHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.valdator.app.ad.impls.HomeAdLoadCallback
import com.valdator.app.ad.impls.HomeAdLoader
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.BaseActivity
import com.sylabex.compat.DensityUtils
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.ClickActionListener
import com.sylabex.ofo.business.chat.family.FamilyMultiTypeAdapter
import com.sylabex.ofo.business.home.HomeFragment
import com.sylabex.ofo.business.home.entity.HomeAdItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.ranking.RankingClickListener
import com.sylabex.party.roomcard.PartyRoomCardHelper
import com.sylabex.party.roomcard.PartyRoomCardView
import app.dispatch.DispatchRunnable
import app.ui.binding.LayoutVariantBinding
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.common.CircleIndicator2
import databinding.CoachmarkViewBinding
import databinding.ItemLayoutHomeAdBinding
import databinding.ItemListlMicRoomBinding
import image.captureViewBitmap
import image.loadImageSimple
import image.playPag
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2
import kotlin.math.abs
import card.CardItem
import org.libpag.PAGImageView
import app.thread.TimeUtils
import tracker.ActivityTracker
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * fragment supplies the lifecycle this adapter observes and, when it is a HomeFragment, the rerank
 * helper. cardStackView is asked for its top position while ads are placed. showAds gates both ad
 * insertion and the first-card guide.
 */
class CardStackAdapter(
    val fragment: Fragment,
    val cardStackView: CardStackView,
    private val showAds: Boolean
) : BaseMultiItemQuickAdapter<CardItem, BaseViewHolder>() {
    /** Told which user and picture to report when a card photo is reported. */
    var adLoader: UserSelectListener? = null
    lateinit var familyHelper: FamilyMultiTypeAdapter
    /**
     * Read in convert only for the card at adapter position 0. The older guide path sets it false
     * once its overlay is scheduled, so that path runs once per adapter instance; the coach-mark
     * path leaves it unchanged.
     */
    var isFirstGuide: Boolean =
        com.facebook.appevents.cloudbridge.d_2.j("ofo_first_guide", true)
    /**
     * Page callbacks registered on each bound photo pager, kept so onViewRecycled can unregister
     * them. Without that, a rebound pager would run both the old and the new callback, and the old
     * one would write the previous user's captions.
     */
    private val pagerCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ads placed by insertNativeAds, keyed by the list index they were inserted at. setNewData
     * destroys every one of them before the list is replaced.
     */
    val nativeAds = SparseArray<NativeAd>()

    init {
        // Hands the adapter to a lifecycle observer on the fragment, so that observer receives the
        // fragment's lifecycle events for as long as it stays registered.
        fragment.lifecycle.addObserver(
            CardStackAdapterLifecycle(
                this
            )
        )
        // The item type values tie each CardItem kind to a layout: 0 profile card, 1 picture-error
        // card, -100 native ad, -200 guidance card, -10000 party room. convert and onViewRecycled
        // branch on the same values.
        addItemType(0, R.layout.home_card_item_view)
        addItemType(1, R.layout.home_card_item_view_pic_error)
        addItemType(-100, R.layout.item_layout_home_ad)
        addItemType(-200, R.layout.home_item_card_guider)
        addItemType(-10000, R.layout.item_listl_mic_room)
        // Assigning onLoaded replaces any callback set earlier on the shared loader instance. Each
        // newly loaded ad starts another insertion pass, and load failures are ignored, so the
        // existing rows stay where they are.
        HomeAdLoader.instance.onLoaded = object : HomeAdLoadCallback {
            override fun onAdLoaded(index: Int, ad: NativeAd?) {
                insertNativeAds()
            }

            override fun onAdFailedToLoad(index: Int, adError: LoadAdError?) {
            }

        }
    }

    /**
     * Destroys and forgets every native ad held for the old list before replacing it, because the
     * old HomeAdItem rows leave with that list.
     */
    override fun setNewData(list: MutableList<CardItem>?) {
        nativeAds.let {
            for (i in 0 until it.size()) {
                val key: Int = it.keyAt(i)
                val nativeAd = it.valueAt(i)
                nativeAd.destroy()
            }
            it.clear()
        }

        val homeFragment = fragment
        if (homeFragment is HomeFragment) {
            // The list is handed over as an ArrayList, and the reranked result, not the input,
            // becomes the adapter's data.
            val rankedList =
                homeFragment.cardDataSortHelper.rerankBlankCases(list as ArrayList<CardItem>, track = true)
            super.setNewData(rankedList)
            // 数据重排后重置滑动位置状态
            homeFragment.cardDataSortHelper.lastPosition = 0
            homeFragment.cardDataSortHelper.lastCaseRank = 0
            homeFragment.cardDataSortHelper.lastTailIndex = 0
        } else {
            super.setNewData(list)
        }


        // Ads are spliced in after the new data is set. Placement starts from firstAdPosition
        // unless the new list already holds an ad row.
        insertNativeAds()
    }

    /**
     * Placement starts at firstAdPosition, or adGap rows past the last existing ad, and repeats
     * every adGap cards until it passes the list end or the queue runs dry. Example:
     * firstAdPosition 3, adGap 5, twelve cards and the stack top at 0. An ad goes in at 3 (size
     * 13), the next index is 3+5+1 = 9, a second ad goes in (size 14), and index 15 ends the loop,
     * leaving five cards between the ads.
     */
    private fun insertNativeAds() {
        if (!showAds) {
            return
        }
        // Subscriber rule: when is_first_charge_diamonds is false and a rule whose limit_day is
        // above zero lists nativeAd, no ads are placed until limit_day days have passed since
        // last_deposit_time. For limit_day 3 that is 3 * 24 * 3600 = 259200 seconds.
        if (!PaymentManager.accountInfo.is_first_charge_diamonds && AppConfigManager.getAppConfig().subscriber_ad_rule != null && AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day > 0) {
            val limitTypes = AppConfigManager.getAppConfig().subscriber_ad_rule.limit_ad_type
            if (limitTypes != null && limitTypes.contains("nativeAd")) {
                val diffTime = TimeUtils.nowSeconds() - PaymentManager.accountInfo.last_deposit_time
                if (diffTime < AppConfigManager.getAppConfig().subscriber_ad_rule.limit_day * 24 * 3600L) {
                    return
                }
            }
        }
        // All three switches must be on: the app config's enable_ad, its home native-ad flag, and
        // the enable_home_native_ad value, which is read with false as its default.
        if (!AppConfigManager.getAppConfig().enable_ad || !AppConfigManager.getAppConfig().ad_rule.enableHomeNativeAd || !ConfigValues.getBoolean(
                "enable_home_native_ad",
                false
            )
        ) {
            return
        }

        // An empty list has no cards to place ads between, and with firstAdPosition 0 the loop
        // below would otherwise put an ad alone at index 0.
        if (data.isEmpty()) {
            return
        }

        var placeIndex = firstAdPosition
        val step = adGap
        // A gap of zero is rejected here because the near-top skip below would then never advance
        // placeIndex and would loop forever.
        if (placeIndex < 0 || step <= 0) {
            LogUtils.logError(
                CardStackAdapter::class.java.simpleName,
                "广告加载参数有误，$placeIndex, $step"
            )
            return
        }

        // 最后一个广告之后的位置
        var lastAd = -1
        // Scans from the end. lastAd is one past the last ad row, so the next ad lands adGap cards
        // after it: an ad at index 9 gives lastAd 10 and, with a gap of 5, the next ad goes at 15.
        for (i in data.size downTo 1) {
            if (data[i - 1] is HomeAdItem) {
                lastAd = i
                break
            }
        }
        if (lastAd >= 0) {
            placeIndex = lastAd + step
        }

        // An index equal to data.size is allowed, so an ad may be appended after the last card.
        while (placeIndex <= data.size) {
            // 插入位置离当前显示的卡片太近时跳过，避免闪动
            val topPosition = cardStackView.getTopPosition()

            // Within two rows of the top card counts as too close. With the top at 8 and
            // placeIndex 9, the slot moves to 14; only step is added because nothing was inserted.
            if (abs(topPosition - placeIndex) <= 2) {
                 Log.d(HomeAdLoader.TAG, "插入广告失败，避免闪动，当前位置：$topPosition，忽略位置：$placeIndex")
                 // 如果当前位置不合适，尝试找下一个位置
                 placeIndex += step
                 continue
            }

            // 从预加载队列中取出一个广告，出错时按无广告处理
            val adLoader = HomeAdLoader.instance
            var nativeAd: NativeAd? = null
            try {
                // Ads are taken only while HomeAdLoader.canLoad() allows it and the queue is
                // non-empty; otherwise nativeAd stays null.
                if (HomeAdLoader.canLoad()) {
                    val adQueue = adLoader.pendingQueue
                    if (!adQueue.isEmpty()) {
                        nativeAd = adQueue.take()
                    }
                }
            } catch (e: Exception) {
            }
            if (nativeAd == null) {
                Log.d(HomeAdLoader.TAG, "插入广告失败，广告为空")
                // Stopping at the first missing ad leaves the later slots empty. The next
                // onAdLoaded or data change runs the pass again and resumes adGap rows after the
                // last ad row.
                break
            }
            // This is the base adapter's positional insert, not this class's Collection override,
            // so it neither reranks nor calls insertNativeAds again.
            addData(placeIndex, HomeAdItem(nativeAd))
            Log.d(HomeAdLoader.TAG, "插入广告，位置：$placeIndex，当前长度：${data.size}")
            // Keyed by the index at the moment of insertion; setNewData walks all the values
            // regardless of key.
            nativeAds.put(placeIndex, nativeAd)
            // The extra one accounts for the ad row just inserted, so adGap cards separate
            // consecutive ads.
            placeIndex += step + 1
        }
    }


    /**
     * Appended pages go through the same rerank as setNewData when the fragment is a HomeFragment,
     * and another ad pass then fills slots in the grown list.
     */
    override fun addData(newData: Collection<CardItem>) {
        val homeFragment = fragment
        (if (homeFragment is HomeFragment) {
            val rankedList =
                homeFragment.cardDataSortHelper.rerankBlankCases(
                    ArrayList(newData),
                    track = true
                )
            super.addData(rankedList)
        } else {
            null
        }) ?: super.addData(newData)

        insertNativeAds()
    }

    /**
     * Holders are recycled across items of the same type, so each branch sets every view it shows
     * rather than relying on the layout's defaults.
     */
    override fun convert(helper: BaseViewHolder, item: CardItem) {
        val itemObj = item
        if (itemObj.itemType == -100) {
            val nativeAd = (itemObj as HomeAdItem).nativeAd
            val binding = ItemLayoutHomeAdBinding.bind(helper.itemView)
            // A HomeAdItem without an ad collapses to GONE instead of showing an empty frame. A
            // later bind that has an ad makes it visible again.
            if (nativeAd == null) {
                binding.root.visibility = View.GONE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }
            binding.mediaView.setMediaContent(nativeAd.mediaContent)

            binding.mediaView.setMediaContent(nativeAd.mediaContent)
            binding.mediaView.imageScaleType = ImageView.ScaleType.CENTER_INSIDE
            // The media view is attached to the native ad view before setNativeAd, so the ad view
            // can render the ad's media into it.
            binding.adView.mediaView = binding.mediaView
            binding.adView.setNativeAd(nativeAd)

        } else if (itemObj.itemType == -200) {
            val userInfo = itemObj as HomeBoostItem
            helper.setText(R.id.title, userInfo.cardGuidance.title)
                .setText(R.id.description, userInfo.cardGuidance.description)
        } else if (itemObj.itemType == -10000) {
            val party = itemObj as PartyRoom
            val message = "convertPartyRoom: " + party.id
            val logBuilder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                logBuilder.append(message)
            }
            val logText = logBuilder.toString()
            if (!TextUtils.isEmpty("CardStackAdapter") && !TextUtils.isEmpty(logText)) {
                LogUtils.printLog(3, 2, "CardStackAdapter", logText)
            }
            val binding = ItemListlMicRoomBinding.bind(helper.itemView)
            val cardView = binding.partyCardTyView
            // Only unlocked rooms are bound; for a locked room this branch writes none of the
            // card's views.
            if (!party.is_locked) {
                PartyRoomCardHelper.attach(cardView, party)
                cardView.binding.partyCardTyView.setOnClickListener(PartyCpMenuClickListener(20))
                cardView.binding.tvPartyRule.text = party.party_rule
                cardView.binding.tvName.text = party.name
                // Tag chips are rebuilt from scratch on every bind; without this clear, a recycled
                // card would keep adding chips from earlier rooms.
                cardView.binding.flexTags.removeAllViews()
                val tagInfoList = party.tag_info_list
                if (tagInfoList != null) {
                    for (info in tagInfoList) {
                        val tagContainer: ViewGroup = cardView.binding.flexTags
                        // -2 is WRAP_CONTENT for both dimensions. Chips whose info has
                        // has_back_color get the highlight background and the rest get the plain
                        // one.
                        val params = FlexboxLayout.LayoutParams(-2, -2)
                        params.marginEnd = s_2.h(10.0f)
                        params.bottomMargin = s_2.h(8.0f)
                        val drawable = cardView.context.getDrawable(
                            if (info.has_back_color) R.drawable.bg_party_tag_highlight else R.drawable.bg_party_tag
                        )
                        val tagView = TextView(cardView.context)
                        tagView.textSize = 15.0f
                        // -1 as an ARGB int is opaque white.
                        tagView.setTextColor(-1)
                        tagView.setPadding(
                            s_2.h(10.0f),
                            s_2.h(4.0f),
                            s_2.h(10.0f),
                            s_2.h(4.0f)
                        )
                        tagView.includeFontPadding = false
                        tagView.text = info.name
                        tagView.layoutParams = params
                        tagView.background = drawable
                        tagContainer.addView(tagView)
                    }
                }
                cardView.binding.pagviewEnter.playPag("party_room_card_online_anim.pag")
                // The mute icon is shown only while the helper reports the remote side as muted.
                cardView.binding.ivMute.visibility =
                    if (!PartyRoomCardHelper.isRemoteMuted) View.GONE else View.VISIBLE
                cardView.refreshState()
                cardView.binding.ivMute.setOnClickListener(RankingClickListener(cardView, 1))
            }
        } else {
            val dataResult = itemObj as UserInfo
            // The guide only ever targets the card bound at adapter position 0, and only while ads
            // are enabled and isFirstGuide is still true.
            if (helper.adapterPosition == 0) {
                val itemView = helper.itemView
                if (showAds && isFirstGuide) {
                    // When home_guider_is_new is set, a coach mark is built on the card; otherwise
                    // the overlay dialog in the else branch is used.
                    if (ConfigValues.getBoolean("home_guider_is_new", false)) {
                        val foregroundActivity: BaseActivity? = ActivityTracker.currentActivity()
                        foregroundActivity?.let { activity ->
                            if (activity is MainActivity) {
                                // The main activity keeps only a weak reference to the card view,
                                // so storing it there does not keep the card alive.
                                activity.animatedViewRef = WeakReference(itemView)
                            }

                            // The coach-mark layout is inflated with no parent. Each of the three
                            // explanation strings below is bolded from character 7 to its end, so
                            // each must be at least seven characters long or setSpan throws.
                            val root = LayoutInflater.from(LiveDataUtils.appContext())
                                .inflate(R.layout.coachmark_view, null, false)
                            val binding = CoachmarkViewBinding.bind(root)

                            val builder1 = SpannableStringBuilder(
                                AppHelper.getApplication().getString(R.string.bio_home_explain_1)
                            )
                            builder1.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                builder1.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.titleExplain.text = builder1

                            val builder2 = SpannableStringBuilder(
                                AppHelper.getApplication()
                                    .getString(R.string.bio_home_explain_2)
                            )
                            builder2.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                builder2.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.genderExplain.text = builder2

                            val builder3 = SpannableStringBuilder(
                                AppHelper.getApplication()
                                    .getString(R.string.bio_home_explain_3)
                            )
                            builder3.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                builder3.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.ageExplain.text = builder3
                            itemView.post(DispatchRunnable(itemView, activity, this@CardStackAdapter, binding, 5))

                            // After one second the card is captured to a bitmap, and the
                            // highlighted copy is set as the coach mark's background. The setter
                            // is posted with runOnUiThread, so it runs on the UI thread whichever
                            // thread delivers the capture.
                            itemView.postDelayed({
                                captureViewBitmap(itemView, activity.window,
                                    { bitmap ->
                                        val highlighted = HighlightBitmapCreator.getInstance()
                                            .createHighlightBitmap(bitmap, this@CardStackAdapter, itemView)
                                        activity.runOnUiThread {
                                            binding.backgroundImage.setImageBitmap(highlighted)
                                        }
                                    },{
                                        // A failed capture shows a toast only in debug builds;
                                        // release builds leave the background empty.
                                        if (com.sylabex.ofo.BuildConfig.DEBUG) {
                                            LiveDataUtils.shortT("截图失败")
                                        }
                                    })
                            }, 1000)

                        }
                    } else {
                        // Cleared before the overlay is scheduled, so later binds of position 0
                        // skip this path.
                        isFirstGuide = false
                        // The target is boxed in a Ref so the delayed lambda and showGuideOverlay
                        // share one holder. It points at the sv_tv child when the card has one,
                        // and otherwise at the whole card.
                        val tempView = Ref.ObjectRef<View>()
                        tempView.element = itemView
                        if (itemView is ViewGroup) {
                            val p = itemView.findViewById<View>(R.id.sv_tv)
                            if (p != null) {
                                tempView.element = p
                            }
                        }
                        tempView.element.postDelayed({
                            showGuideOverlay(
                                tempView,
                                this
                            )
                        }, 1000)
                    }
                }
            }
            // The picture-error card shows the server's message and button label, falling back to
            // string resources when either is null. It then returns before any photo pager setup,
            // which is why onViewRecycled also skips type 1.
            if (helper.itemViewType == 1) {
                helper.setText(
                    R.id.tv_intro,
                    dataResult.picturesAbnormal?.msg
                        ?: AppHelper.getApplication().getString(R.string.pictures_abnormal_msg)
                )
                helper.setText(
                    R.id.change_photo, dataResult.picturesAbnormal?.btn_text
                        ?: AppHelper.getApplication().getString(R.string.brush_mark_configuration)
                )
                helper.getView<TextView>(R.id.change_photo)
                    .setOnClickListener(CardActionListener(itemObj, 0))
                helper.getView<View>(R.id.iv_btn).setOnClickListener(MenuClickListener(13))
                return
            }
            val viewpagerPhoto: ViewPager2 = helper.getView(R.id.viewpager_photo)
            // A new pager adapter is made on every bind for this adapter position and then
            // refilled with the user's photos.
            viewpagerPhoto.adapter = PhotoPagerAdapter(
                fragment,
                viewpagerPhoto, dataResult,
                helper.adapterPosition
            )
            val pagerAdapter = viewpagerPhoto.adapter as PhotoPagerAdapter
            val photos = dataResult.photos
            pagerAdapter.items.clear()
            pagerAdapter.items.addAll(photos as List<Any>)
            pagerAdapter.notifyDataSetChanged()
            // The offscreen limit is 2 for three to five photos and 1 for two. Any other count
            // leaves whatever value the recycled pager already had.
            when (dataResult.photos.size) {
                5 -> viewpagerPhoto.offscreenPageLimit = 2
                4 -> viewpagerPhoto.offscreenPageLimit = 2
                3 -> viewpagerPhoto.offscreenPageLimit = 2
                2 -> viewpagerPhoto.offscreenPageLimit = 1
            }
            val pageIndicator: CircleIndicator2 = helper.getView(R.id.page_indicator)
            pageIndicator.setViewPager(viewpagerPhoto)
            // A single photo hides the indicator, with INVISIBLE keeping its space, and drops its
            // outer page callback.
            if (dataResult.photos.size == 1) {
                pageIndicator.visibility = View.INVISIBLE
                pageIndicator.unRegisterOutOnPageChangeCallback()
            } else {
                pageIndicator.visibility = View.VISIBLE
                pageIndicator.registerOutOnPageChangeCallback(NoOpPageChangeCallback())
            }
            val tvNew: TextView = helper.getView(R.id.tv_new)
            val tvAddMe: TextView = helper.getView(R.id.tv_add_me)
            val tvNewbie: TextView = helper.getView(R.id.tv_newbie)
            val tvRecallReason: TextView = helper.getView(R.id.tv_recall_reason)

            tvAddMe.text = dataResult.added_me
            val superlike = dataResult.superlike
            // Badges follow a fixed priority and at most one is shown: superlike, then the
            // added_me text, then a recall reason, then the newcomer badge.
            if (superlike != null && superlike.is_superlike) {
                tvNew.visibility = View.VISIBLE
                tvAddMe.visibility = View.GONE
                tvNewbie.visibility = View.GONE
                tvRecallReason.visibility = View.GONE
            } else {
                tvNew.visibility = View.GONE
                if (!dataResult.added_me.isNullOrEmpty()) {
                    tvAddMe.visibility = View.VISIBLE
                    tvNewbie.visibility = View.GONE
                    tvRecallReason.visibility = View.GONE
                } else {
                    tvAddMe.visibility = View.GONE

                    if (dataResult.recall_reason != null) {
                        tvRecallReason.visibility = View.VISIBLE
                        val drawable = GradientDrawable()
                        // Colors come from recall_reason.color. A missing list, an empty list
                        // (rejected by require) or an unparseable entry falls back to the two
                        // default colors. One color gives a solid fill, and two or more give a
                        // left-to-right gradient.
                        val colors: IntArray =
                            try {
                                val colorList: List<String> =
                                    (item as UserInfo).recall_reason!!.color!!
                                require(colorList.isNotEmpty())
                                val colorInt = IntArray(colorList.size)
                                var i = 0
                                for (color in (item as UserInfo).recall_reason!!.color!!) {
                                    colorInt[i] = Color.parseColor(color)
                                    i++
                                }
                                colorInt
                            } catch (e: Exception) {
                                intArrayOf(Color.parseColor("#ffff01af"), Color.parseColor("#ffff715d"))
                            }
                        tvRecallReason.text = dataResult.recall_reason!!.reason
                        if (colors.size > 1) {
                            drawable.colors = colors
                        } else {
                            drawable.setColor(colors[0])
                        }

                        drawable.cornerRadius =
                            DensityUtils.dp2px(AppHelper.getApplication(), 8.0f).toFloat()
                        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        tvRecallReason.background = drawable
                        tvNewbie.visibility = View.GONE
                    } else {
                        tvRecallReason.visibility = View.GONE

                        // Account age in seconds is compared with new_comer_condition hours; for
                        // 24 the limit is 86400 seconds.
                        if (AppConfigManager.getAppConfig().is_show_new_comer &&
                            TimeUtils.nowSeconds() - dataResult.create_time < AppConfigManager.getAppConfig().new_comer_condition * 60 * 60) {
                            tvNewbie.visibility = View.VISIBLE
                        } else {
                            tvNewbie.visibility = View.GONE
                        }
                    }
                }
            }

            val tvOnlineStatus: TextView = helper.getView(R.id.online_status)
            tvOnlineStatus.text = dataResult.online_status

            // With home_layout on, the marks container hides when all four badges are GONE, and
            // the online status shows only when it is non-empty. With it off, the online status is
            // always hidden.
            if (ConfigValues.getBoolean("home_layout", false)) {
                helper.getView<View>(R.id.marks_container).visibility =
                    if (tvNew.visibility == View.GONE && tvAddMe.visibility == View.GONE && tvNewbie.visibility == View.GONE && tvRecallReason.visibility == View.GONE) View.GONE else View.VISIBLE

                tvOnlineStatus.visibility =
                    if (dataResult.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE

            } else {
                tvOnlineStatus.visibility = View.GONE
            }
            // matchPhotos[i] holds the index of the home card entry whose text captions photo i,
            // or -1 when no entry does.
            val matchPhotos = IntArray(dataResult.photos.size)
            for (i in 0 until matchPhotos.size) {
                matchPhotos[i] = -1
            }
            // For each photo, entries are scanned from the photo's own index onward, and the first
            // usable entry wins. An entry is usable when it has a bio and the user has a non-empty
            // bio. Otherwise it goes through its interest rule, and failing that it is accepted
            // when it has global_info.
            val list: List<HomeCardEntity> = AppHelper.getHomeCardList()
            if (dataResult.photos.isNotEmpty() && list.isNotEmpty()) {
                for (srcIndex in 0 until dataResult.photos.size) {
                    var matchPhoto = srcIndex
                    while (matchPhoto < list.size) {
                        val homeCardEntity: HomeCardEntity = list[matchPhoto]
                        var skip = true
                        if (homeCardEntity.bio != null && dataResult.bio.length > 0) {
                            skip = false
                        } else {
                            val interest = homeCardEntity.interest
                            val tags = dataResult.tags
                            if (interest != null && tags != null && tags.isNotEmpty()) {
                                // A rule with all accepts any user who has tags. A rule with same
                                // accepts on any tag shared with the current user. Otherwise cnt
                                // counts the matching tag pairs and the entry is accepted while
                                // cnt < tags.size: for tags a and b with only a shared, cnt 1 < 2
                                // accepts it.
                                if (interest.all) {
                                    skip = false
                                } else {
                                    var cnt = 0
                                    for (userTag in tags) {
                                        val currentUserTags = LoginModel.currentUser.tags
                                        if (currentUserTags != null) {
                                            for (currentUserTag in currentUserTags) {
                                                if (userTag == currentUserTag) {
                                                    if (interest.same) {
                                                        skip = false
                                                    } else {
                                                        cnt += 1
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!interest.same && cnt < tags.size) {
                                        skip = false
                                    }
                                }
                            }
                            if (skip && homeCardEntity.global_info != null) {
                                skip = false
                            }
                        }

                        if (!skip) {
                            matchPhotos[srcIndex] = matchPhoto
                            break
                        }
                        matchPhoto++
                    }
                    // When no entry fits, the photo reuses the previous photo's match. Example
                    // with two entries where only entry 0 fits: photo 0 gets 0, photo 1 fails at
                    // entry 1 and inherits 0, and photo 2 never enters the scan and inherits 0.
                    if (matchPhoto >= list.size && srcIndex >= 1) {
                        matchPhotos[srcIndex] = matchPhotos[srcIndex - 1]
                    }
                }
            }

            var flagIcon = ""
            // A flag appears only when the user's raw_loc differs from the current user's. An
            // empty code falls back to PH, and the code needs at least two characters.
            if (dataResult.raw_loc != LoginModel.currentUser.raw_loc) {
                var flag = dataResult.raw_loc
                if (flag.isNullOrEmpty()) {
                    flag = "PH"
                }
                if (flag != null && flag.isNotEmpty()) {
                    // Each uppercase letter maps to its Unicode regional indicator symbol, and the
                    // pair renders as a flag: J (0x4A) becomes 0x1F1E6 + 9 = U+1F1EF, and P
                    // becomes U+1F1F5.
                    val h = (flag.codePointAt(0) - 0x41 + 0x1F1E6)
                    val t = (flag.codePointAt(1) - 0x41 + 0x1F1E6)
                    flagIcon =
                        String(Character.toChars(h)) + String(Character.toChars(t))
                }
            }
            // The flag prefix is empty when both users share raw_loc, so the name then shows
            // alone.
            helper.setText(R.id.name, StringBuilder(flagIcon).append(dataResult.nickname).toString())
                .setText(R.id.age, dataResult.age.toString() + "")

            val ageView: TextView = helper.getView(R.id.age)

            // Setting all four drawables to 0 clears a certified icon left by a previous bind.
            if (dataResult.certified == true) {
                ageView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    com.sylabex.compat.R.mipmap.icon_certified,
                    0
                )
            } else {
                ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            val indexText: TextView = helper.getView(R.id.photo_index)
            val tagLayout: LinearLayout = helper.getView(R.id.tag_photo_layout)

            // Captures this bind's views and user, so it must be unregistered when the holder is
            // recycled.
            val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indexText.text = "${position + 1}/${dataResult.photos.size}"

                    // Captions are rebuilt on every page change: the bio first, then the matched
                    // entry's text, then the hashtag line. Tags a and b give the line "#a #b ".
                    tagLayout.removeAllViews()

                    var contain = ""
                    for (tag in dataResult.tags.orEmpty()) {
                        contain += "#$tag "
                    }

                    if (dataResult.bio.isNotEmpty()) {
                        val bio = TextView(indexText.context).apply {
                            text = dataResult.bio
                            setTextColor(Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            setPadding(0, s_2.h(4f), 0, 0)
                        }
                        tagLayout.addView(bio)
                    }

                    when {
                        // The stored index is checked against the list as it is read at
                        // page-change time, so an out-of-range or -1 entry adds no caption.
                        matchPhotos[position] >= 0 && matchPhotos[position] < AppHelper.getHomeCardList()
                            .size -> {
                            val item = AppHelper.getHomeCardList()[matchPhotos[position]]
                            val photoTag = TextView(indexText.context).apply {
                                text = item.text
                                setTextColor(Color.WHITE)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                setPadding(0, s_2.h(4f), 0, 0)
                            }
                            tagLayout.addView(photoTag)
                        }

                    }

                    if (contain.isNotEmpty()) {
                        val tagView = TextView(indexText.context).apply {
                            text = contain
                            setTextColor(Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            setPadding(0, s_2.h(4f), 0, 0)
                        }
                        tagLayout.addView(tagView)
                    }

                }

            }
            viewpagerPhoto.registerOnPageChangeCallback(pageCallback)
            pagerCallbacks[viewpagerPhoto] = pageCallback

            // Each bind starts on the first photo without animation.
            viewpagerPhoto.setCurrentItem(0, false);

            helper.getView<View>(R.id.iv_btn)
                .setOnClickListener(ClickActionListener(viewpagerPhoto, helper, this, itemObj, 2))


            val audioView: View = helper.getView(R.id.audio_view)
            // The listener is cleared first so a recycled view does not keep the previous user's
            // listener when this user has no party.
            audioView.setOnClickListener(null)
            // The audio view needs both a virtual avatar and a new_party value; if either is
            // missing it stays hidden.
            if (dataResult.virtual_avatar.isNullOrEmpty() || dataResult.new_party.isNullOrEmpty()) {
                audioView.visibility = View.GONE
            } else {
                audioView.visibility = View.VISIBLE
                val voiceLogo: ImageView = helper.getView(R.id.voice_logo)
                loadImageSimple(dataResult.virtual_avatar, voiceLogo)
                helper.getView<View>(R.id.party_strip_container).visibility = View.GONE
                helper.getView<View>(R.id.party_strip).visibility = View.GONE
                helper.getView<View>(R.id.imageView49).visibility = View.GONE
                if (!dataResult.new_party.isNullOrEmpty()) {
                    helper.getView<View>(R.id.party_strip_container).visibility = View.VISIBLE
                    helper.getView<View>(R.id.party_strip).visibility = View.VISIBLE


                    val frameAnimation =
                        helper.getView<ImageView>(R.id.imageView40).drawable as? AnimationDrawable

                    // The strip animation starts only when the image's drawable is an
                    // AnimationDrawable; other drawables are left alone.
                    frameAnimation?.start()

                    audioView.setOnClickListener(CardActionListener(itemObj, 1))
                }
            }
        }
    }


    /**
     * Undoes the page-callback registration done in convert, so a pager reused for another user
     * runs only that user's callback.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val type = holder.getItemViewType()
        // Ad and picture-error holders never get a pager callback, so they are skipped.
        if (type == -100 || type == 1) {
            return
        }
        holder.getViewOrNull<ViewPager2>(R.id.viewpager_photo)?.let {
            if (pagerCallbacks.containsKey(it)) {
                val cb = pagerCallbacks[it]
                if (cb != null) {
                    it.unregisterOnPageChangeCallback(cb)
                }
            }
            // The entry is removed even when no callback was found, so the map never keeps a
            // recycled pager.
            pagerCallbacks.remove(it)
        }


    }


    /**
     * Both values are read once, when the companion is first initialised, so insertNativeAds does
     * not see later config changes.
     */
    companion object {
        val firstAdPosition = AppConfigManager.getAppConfig().ad_rule.home_list_ad_pos_first
        val adGap = AppConfigManager.getAppConfig().ad_rule.home_list_ad_gap

        /**
         * Captures the target view to a bitmap, highlights it with no target view passed, and
         * shows it as the background of a dialog with a guide animation and a hint. The dialog is
         * built on the UI thread of the foreground activity. With no foreground activity nothing
         * is shown, and a failed capture shows a toast only in debug builds.
         */
        @JvmStatic
        fun showGuideOverlay(tempView: Ref.ObjectRef<View>, adapter: CardStackAdapter) {
            val foregroundActivity: Activity? = ActivityTracker.currentActivity()
            if (foregroundActivity == null) {
                return
            }

            captureViewBitmap(
                tempView.element,
                foregroundActivity.window,
                { 
                    // Success callback
                    val highlighted = HighlightBitmapCreator.getInstance()
                        .createHighlightBitmap(it, adapter, null)

                    foregroundActivity.runOnUiThread {
                        AppDialogHelper.build(foregroundActivity).apply {
                            setCustomView(R.layout.layout_guide_overlay_dialog)
                            findCustomViewById<ImageView>(R.id.guide_background)
                                .setImageBitmap(highlighted)
                            findCustomViewById<PAGImageView>(R.id.pag_image_view)
                                .playPag("guide_animation.pag", repeatCount = 0)
                            findCustomViewById<TextView>(R.id.guide_hint_text)
                                .setText(R.string.swipe_for_more)
                        }.show()
                    }
                },
                {
                    // Error callback
                    if (com.sylabex.ofo.BuildConfig.DEBUG) {
                        LiveDataUtils.shortT("截图失败")
                    }
                }
            )
        }
    }
}

// The room card's views under the names this adapter uses; the card's binding (bindMicCard) holds
// them by position: the card itself, the tag flexbox, the mute icon, the enter animation and the
// name and rule texts.
private val LayoutVariantBinding.partyCardTyView: View get() = subtitleView as View
private val LayoutVariantBinding.flexTags: FlexboxLayout get() = countView as FlexboxLayout
private val LayoutVariantBinding.ivMute: ImageView get() = avatarView as ImageView
private val LayoutVariantBinding.pagviewEnter: PAGImageView get() = iconView as PAGImageView
private val LayoutVariantBinding.tvName: TextView get() = extraView as TextView
private val LayoutVariantBinding.tvPartyRule: TextView get() = frameLayout as TextView

/** Redraws the card's mute icon for the current remote-mute state. */
private fun PartyRoomCardView.refreshState() = updateMuteIcon()

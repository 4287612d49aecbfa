/*
 * Runs a party room's background shop: it loads the shop's backgrounds, lets the user pick one and
 * buys it with coins or a free card. Each emission of viewModel.infoLiveData stores bgShopInfo.
 * The first emission also builds the six rarity panes, the grid adapter and the click listeners,
 * and later emissions only refresh the counters. Page 1 shows every pane in a scroll view, and
 * page 2 shows one rarity in a three-column grid. A selection flows from selectGift through
 * updateGiftSelection, which sets cardMode and the toggles, to buyBackground. A successful
 * purchase clears the selection and fetches the list again.
 */
package com.sylabex.party.bgshop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.n_2
import app.context.AppHelper
import com.cpiz.android.bubbleview.BubbleRelativeLayout
import com.didi.drouter.annotation.Router
import com.facebook.appevents.cloudbridge.d_2
import com.google.gson.internal.b_2
import com.sylabex.bill.ClickDispatcher
import com.sylabex.bill.MenuClickListener
import com.sylabex.bill.PaymentManager
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.PartySession
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyBgShopInfo
import com.sylabex.party.ranking.ToastUtils
import app.ui.binding.BubbleBinding
import databinding.PartyBgShopBinding
import app.ui.binding.PartyViewBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.jvm.internal.s_2
import app.ui2.BubblePopup
import app.ui2.PopupAnchor

/**
 * Routed on the path /party/bgShop with ".*" patterns for scheme and host, so any scheme and host
 * match; the binding type comes from inflateBinding below.
 */
@Router(scheme = ".*", host = ".*", path = "/party/bgShop")
class PartyBgShopActivity : Hilt_PartyBgShopActivity<PartyBgShopBinding>() {
    // 1: pay with coins, 2: use a free card
    var cardMode: Int = 1
    /**
     * Each rarity key is used twice: as the heading of its pane and as the title that switchPage
     * maps back to a rarity code. All six must stay distinct, or the when in switchPage resolves
     * to the first match.
     */
    val nKey: String = "Basic"
    /**
     * Taken from PartyModel in onCreate, which finishes the screen when it is null; its room id is
     * sent as party_id, or an empty string when there is no room.
     */
    var partyInfo: PartySession? = null

    val rKey: String = "4 Room Points"
    /**
     * Null means nothing is selected; buyBackground does nothing in that state, and clearSelection
     * resets the field to null.
     */
    var selectedGift: Gift? = null
    /**
     * Assigned only on the first info emission, so clearSelection and switchPage must not run
     * before that emission arrives.
     */
    lateinit var sortAdapter: PartyBgShopAdapter
    val spKey: String = "35 Room Points"
    val srKey: String = "9 Room Points"
    val ssrKey: String = "15 Room Points"
    val urKey: String = "23 Room Points"
    val viewModel: PartyBgShopModel by viewModels()
    /**
     * Replaced on every info emission; the !! reads below rely on it having been set by the time
     * the panes or the detail grid are used.
     */
    var bgShopInfo: PartyBgShopInfo? = null
    /**
     * 1 is the pane list in the scroll view and 2 is the single-rarity grid; onBackPressed uses
     * this value to decide whether to leave the screen.
     */
    var currentPage = 1
    /**
     * Set on the first info emission so that panes, the adapter and the one-time listeners are
     * built once, while later emissions take the else branch.
     */
    var initialized = false

    /**
     * Refreshes the wallet, free card and room point text from bgShopInfo, which must be non-null
     * here, and sets the coins and help click listeners again. The info observer calls it on every
     * emission, so the text follows each fetch of the shop data.
     */
    fun bindClickListeners() {
        updateCoinsText()

        binding.coinsText.setOnClickListener(PartyBgShopClickListener(this, 4))
        binding.ivQa.setOnClickListener(MenuClickListener(26))

        // Shows the free card count from the latest shop info, so after a purchase the refetch
        // brings the count up to date.
        binding.freeCardCountText.text = bgShopInfo!!.free_card_num.toString()
        binding.roomPointText.text =
            getString(R.string.party_bg_shop_room_point, bgShopInfo!!.room_point)
    }

    /**
     * Sends a purchase request for selectedGift and shows a loading state. The loading state is
     * cleared by the buy result observer on success or by the error observer on failure.
     */
    fun buyBackground() {
        if (selectedGift == null) {
            return
        }
        val param: HashMap<String, Any> =
            HashMap<String, Any>()
        param["resource_id"] = selectedGift!!.id
        param["party_id"] = partyInfo?.room?.id ?: ""
        param["valid_days"] = selectedGift!!.valid_days
        // The server flag is the inverse of the card mode: cardMode 1 (coins) sends "0", and any
        // other value sends "1".
        param["is_free_card"] = (if ((cardMode == 1)) "0" else "1")
        showLoading()
        viewModel.buyBackground(param)
    }

    /**
     * Requires three things: b_2.b must be false for the current room points and this gift, the
     * price must be strictly below free_card_coins, and at least one free card must be left.
     * Without shop info, the limit falls back to 1000 and the card count to 0, so the result is
     * false. Example: with price 800, a limit of 1000 and 2 cards, the result is true if b_2.b is
     * false; a price of exactly 1000 fails.
     */
    fun canUseFreeCard(gift: Gift): Boolean {
        return (!b_2.b(bgShopInfo?.room_point ?: 0, gift) &&
                (gift.price < (bgShopInfo?.free_card_coins ?: 1000)) &&
                (bgShopInfo?.free_card_num ?: 0) >= 1)
    }

    /**
     * Resets the whole selection: pane highlights, the grid highlight through a full adapter
     * refresh, the selected gift, both toggles and the select button. cardMode keeps its last
     * value. It is called after a purchase and on every page switch.
     */
    fun clearSelection() {
        resetSortLayouts()
        with(sortAdapter) {
            selectedPosition = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }
        selectedGift = null
        binding.coinToggle.setSelected(false)
        binding.freeCardToggle.setSelected(false)
        // The buy button goes back to full opacity even though nothing is selected;
        // updateGiftSelection decides the opacity again on the next pick.
        binding.buyButton.alpha = 1.0f
        binding.selectGiftButton.setSelected(false)
    }

    /**
     * Clears the highlight in all six rarity panes, so that only one gift across the panes appears
     * selected.
     */
    fun resetSortLayouts() {
        (binding.spPane.root as PartyBgShopSortLayout).clearSelection()
        (binding.urPane.root as PartyBgShopSortLayout).clearSelection()
        (binding.ssrPane.root as PartyBgShopSortLayout).clearSelection()
        (binding.srPane.root as PartyBgShopSortLayout).clearSelection()
        (binding.rPane.root as PartyBgShopSortLayout).clearSelection()
        (binding.nPane.root as PartyBgShopSortLayout).clearSelection()
    }

    /**
     * Handles a tap on a gift in any pane: it clears the other panes' highlights, stores the gift
     * and then sets the toggles. When canUseFreeCard is true the free card mode is preselected;
     * otherwise coin mode is. The select button is marked only when b_2.b is false for this gift.
     */
    fun selectGift(gift: Gift) {
        resetSortLayouts()
        this.selectedGift = gift
        binding.selectGiftButton.setSelected(!b_2.b(bgShopInfo?.room_point ?: 0, gift))
        updateGiftSelection(gift, !canUseFreeCard(gift))
    }

    /**
     * Formats the wallet coin balance for the header. Values of zero or less show "0", values
     * below 10000 show in full, and larger values show thousands with one decimal digit cut down,
     * not rounded, plus "k". Example: 12345 coins give 12.345, which becomes "12.3k"; 10000 gives
     * "10.0k".
     */
    @SuppressLint("SetTextI18n")
    fun updateCoinsText() {
        binding.coinsText.text = run {
            val walletBalance = PaymentManager.accountInfo.coins
            if (walletBalance <= 0) {
                "0"
            } else if (walletBalance < 10000) {
                walletBalance.toString()
            } else {
                val df = DecimalFormat("#.0")
                // Rounding down keeps the shown balance from exceeding the real one; with the
                // default HALF_EVEN, 12399 would show as "12.4k".
                df.roundingMode = RoundingMode.DOWN
                val value = walletBalance * 1.0f / 1000
                df.format(value) + "k"
            }
        }
    }

    /**
     * Inflates the layout without attaching it to a parent and looks up each required child view
     * in order. It returns the binding only if every lookup succeeds, wrapping the six rarity
     * panes with PartyViewBinding.bindSortLayout. The id variable always holds the id being
     * checked, so the thrown exception names the first view that is missing.
     */
    override fun inflateBinding(inflater: LayoutInflater): PartyBgShopBinding {
        val root = inflater.inflate(R.layout.activity_party_bg_shop, null, false)
        var id = 2131362337
        // This first view is only checked for presence and is not passed to the binding, but a
        // missing one still stops inflation.
        if ((ViewBindings.findChildViewById<ConstraintLayout>(root, id) != null)) {
            id = 2131362338
            val buyButton = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
            if ((buyButton != null)) {
                id = 2131362339
                val cardButton = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
                if ((cardButton != null)) {
                    id = 2131363449
                    val freeCardToggle = ViewBindings.findChildViewById<ImageView>(root, id)
                    if ((freeCardToggle != null)) {
                        id = 2131363450
                        val coinToggle = ViewBindings.findChildViewById<ImageView>(root, id)
                        if ((coinToggle != null)) {
                            id = 2131363661
                            val ivQa = ViewBindings.findChildViewById<ImageView>(root, id)
                            if ((ivQa != null)) {
                                id = 2131364386
                                val nPaneView = ViewBindings.findChildViewById<View>(root, id)
                                if ((nPaneView != null)) {
                                    val nPane = PartyViewBinding.bindSortLayout(nPaneView)
                                    id = 2131364411
                                    val nestedScrollView =
                                        ViewBindings.findChildViewById<NestedScrollView>(root, id)
                                    if ((nestedScrollView != null)) {
                                        id = 2131364744
                                        val rPaneView = ViewBindings.findChildViewById<View>(root, id)
                                        if ((rPaneView != null)) {
                                            val rPane = PartyViewBinding.bindSortLayout(rPaneView)
                                            id = 2131365158
                                            val rvSortDetail =
                                                ViewBindings.findChildViewById<RecyclerView>(root, id)
                                            if ((rvSortDetail != null)) {
                                                id = 2131365332
                                                val spPaneView =
                                                    ViewBindings.findChildViewById<View>(root, id)
                                                if ((spPaneView != null)) {
                                                    val spPane =
                                                        PartyViewBinding.bindSortLayout(spPaneView)
                                                    id = 2131365354
                                                    val srPaneView =
                                                        ViewBindings.findChildViewById<View>(root, id)
                                                    if ((srPaneView != null)) {
                                                        val srPane =
                                                            PartyViewBinding.bindSortLayout(srPaneView)
                                                        id = 2131365363
                                                        val ssrPaneView =
                                                            ViewBindings.findChildViewById<View>(root, id)
                                                        if ((ssrPaneView != null)) {
                                                            val ssrPane =
                                                                PartyViewBinding.bindSortLayout(ssrPaneView)
                                                            id = 2131365623
                                                            val backButton =
                                                                ViewBindings.findChildViewById<ImageView>(
                                                                    root,
                                                                    id
                                                                )
                                                            if ((backButton != null)) {
                                                                id = 2131365674
                                                                val coinsText =
                                                                    ViewBindings.findChildViewById<TextView>(
                                                                        root,
                                                                        id
                                                                    )
                                                                if ((coinsText != null)) {
                                                                    id = 2131365735
                                                                    // These two views are also only checked for
                                                                    // presence: the layout must contain them even though
                                                                    // the binding does not hold them.
                                                                    if ((ViewBindings.findChildViewById<TextView>(
                                                                            root,
                                                                            id
                                                                        ) != null)
                                                                    ) {
                                                                        id = 2131365736
                                                                        if ((ViewBindings.findChildViewById<TextView>(
                                                                                root,
                                                                                id
                                                                            ) != null)
                                                                        ) {
                                                                            id = 2131365760
                                                                            val selectGiftButton =
                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                    root,
                                                                                    id
                                                                                )
                                                                            if ((selectGiftButton != null)) {
                                                                                id = 2131365823
                                                                                val freeCardCountText =
                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                        root,
                                                                                        id
                                                                                    )
                                                                                if ((freeCardCountText != null)) {
                                                                                    id = 2131366064
                                                                                    val roomPointText =
                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                            root,
                                                                                            id
                                                                                        )
                                                                                    if ((roomPointText != null)) {
                                                                                        id = 2131366138
                                                                                        val textTitle =
                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                root,
                                                                                                id
                                                                                            )
                                                                                        if ((textTitle != null)) {
                                                                                            id = 2131366231
                                                                                            val urPaneView =
                                                                                                ViewBindings.findChildViewById<View>(
                                                                                                    root,
                                                                                                    id
                                                                                                )
                                                                                            if ((urPaneView != null)) {
                                                                                                val urPane =
                                                                                                    PartyViewBinding.bindSortLayout(
                                                                                                        urPaneView
                                                                                                    )
                                                                                                id = 2131366278
                                                                                                val bottomView =
                                                                                                    ViewBindings.findChildViewById<View>(
                                                                                                        root,
                                                                                                        id
                                                                                                    )
                                                                                                if ((bottomView != null)) {
                                                                                                    // The root must be a ConstraintLayout, or this cast
                                                                                                    // throws at inflation time.
                                                                                                    return PartyBgShopBinding(
                                                                                                        root as ConstraintLayout,
                                                                                                        buyButton,
                                                                                                        cardButton,
                                                                                                        freeCardToggle,
                                                                                                        coinToggle,
                                                                                                        ivQa,
                                                                                                        nPane,
                                                                                                        nestedScrollView,
                                                                                                        rPane,
                                                                                                        rvSortDetail,
                                                                                                        spPane,
                                                                                                        srPane,
                                                                                                        ssrPane,
                                                                                                        backButton,
                                                                                                        coinsText,
                                                                                                        selectGiftButton,
                                                                                                        freeCardCountText,
                                                                                                        roomPointText,
                                                                                                        textTitle,
                                                                                                        urPane,
                                                                                                        bottomView
                                                                                                    )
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
        }
        // Only reached when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    /**
     * On the grid page, back returns to the pane list with the shop title instead of closing the
     * screen; on page 1 the default back behaviour runs.
     */
    override fun onBackPressed() {
        if (currentPage == 2) {
            switchPage(1, "Background Shop")
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a current party session the screen closes before any observer is registered or
        // any request is sent.
        partyInfo = PartyModel.getInstance().currentSession
        if ((partyInfo == null)) {
            finish()
            return
        }

        // Records a page view with page, campaign and source names before any data loads.
        val event = n_2.m()
        event.setPageName("background_shop")
        event.setCampaign("party")
        event.setSource("party_more")
        event.track()

        // Every shop info emission lands here. The first one builds the screen, and each later
        // one, such as the refetch after a purchase, only refreshes the header counters through
        // bindClickListeners.
        LiveDataUtils.observe(this, viewModel.infoLiveData) { info ->
            bgShopInfo = info
            if (!this.initialized) {
                initialized = true
                bindClickListeners()
                // The adapter keeps the room points and free card limit from this first emission;
                // later emissions do not rebuild it.
                sortAdapter = PartyBgShopAdapter(
                    bgShopInfo?.room_point ?: 0,
                    bgShopInfo?.free_card_coins ?: 1000
                )
                // The six pane setups below differ only in the rarity code and key. Each pane gets
                // the gifts filtered to its rarity, the same points and limit, selectGift as its
                // item callback, and a more callback that opens the grid page with that pane's key
                // as the title.
                binding.backButton.setOnClickListener(PartyBgShopClickListener(this, 0))

                (binding.spPane.root as PartyBgShopSortLayout).showBackgrounds(
                    spKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "SP"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, spKey) },
                )
                (binding.urPane.root as PartyBgShopSortLayout).showBackgrounds(
                    urKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "UR"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, urKey) },
                )
                (binding.ssrPane.root as PartyBgShopSortLayout).showBackgrounds(
                    ssrKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "SSR"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, ssrKey) },
                )
                (binding.srPane.root as PartyBgShopSortLayout).showBackgrounds(
                    srKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "SR"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, srKey) },
                )
                (binding.rPane.root as PartyBgShopSortLayout).showBackgrounds(
                    rKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "R"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, rKey) },
                )
                (binding.nPane.root as PartyBgShopSortLayout).showBackgrounds(
                    nKey,
                    ArrayList(bgShopInfo!!.resources.filter { gift: Gift ->
                        gift.rarity == "N"
                    }),
                    bgShopInfo!!.room_point,
                    bgShopInfo!!.free_card_coins,
                    onClickItem = { selectGift(it) },
                    onClickMore = { switchPage(2, nKey) },
                )

                // One-time tip bubble, shown next to the free card option
                if (!d_2.l("sp_key_show_bg_shop_exp_card_tip", false)) {
                    // The bubble is shown once: the flag is written through d_2.L only after
                    // showAt returns without throwing. If showing fails, the flag stays false and
                    // the tip is tried again the next time the screen builds.
                    val bubbleView = layoutInflater.inflate(2131558540, null, false)
                    val bubbleLayout = bubbleView as BubbleRelativeLayout
                    val tvContent = ViewBindings.findChildViewById<TextView>(bubbleView, 2131365664)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                    bubbleView.resources.getResourceName(2131365664)
                        )
                    BubbleBinding(bubbleLayout, bubbleLayout, tvContent, 1)
                    val popup = BubblePopup(bubbleLayout, bubbleLayout)
                    popup.setAnimated(false)
                    popup.setOutsideTouchable(false)
                    popup.setFocusable(false)
                    // The tip closes by itself after 3000 ms, and its 30 dp corner radius is
                    // converted to pixels for the current screen density.
                    popup.setAutoDismissDelay(3000L)
                    popup.cornerRadius = DensityUtils.dipToPx(AppHelper.getApplication(), 30f)
                    try {
                        // The bubble is anchored to the buy button with a vertical offset taken
                        // from s_2.h(8.0f).
                        popup.showAt(
                            binding.buyButton, PopupAnchor(4, 1), 0, s_2.h(8.0f)
                        )
                        d_2.L("sp_key_show_bg_shop_exp_card_tip", true)
                    } catch (e: Exception) {
                    }
                }
                // These three listeners are set only once, inside the first-emission branch,
                // unlike the coins and help listeners, which bindClickListeners sets again each
                // time.
                binding.selectGiftButton.setOnClickListener(PartyBgShopClickListener(this, 1))
                binding.cardButton.setOnClickListener(PartyBgShopClickListener(this, 2))
                binding.buyButton.setOnClickListener(PartyBgShopClickListener(this, 3))
            } else {
                bindClickListeners()
            }
        }

        // After a successful purchase it hides loading, refreshes the account balance, shows a
        // success toast and clears the selection. It then requests the backgrounds again, and that
        // request feeds a new emission to the info observer above.
        LiveDataUtils.observe(this, viewModel.buyResultLiveData) {
            hideLoading()
            PaymentManager.updateAccountInfo()
            ToastUtils.showToast(
                getString(R.string.party_bg_shop_success),
                R.drawable.svg_toast_icon_success,
                2
            )
            clearSelection()
            viewModel.getBackgrounds(partyId = partyInfo?.room?.id ?: "")
        }

        // Each emission redraws the coin header from PaymentManager's current account info.
        LiveDataUtils.observe(this, viewModel.timeLiveData) {
            updateCoinsText()
        }

        // Failures end the loading state; a toast appears only when the error carries a message.
        LiveDataUtils.observe(this, viewModel.errorEventAlias) { error ->
            hideLoading()
            error.message?.let { message ->
                ToastUtils.showToast(message, 0, 3)
            }
        }

        // Starts the first load; nothing on the screen is built until this request produces an
        // info emission.
        viewModel.getBackgrounds(partyId = partyInfo?.room?.id ?: "")
    }

    /**
     * Switches between the pane list (page 1) and the rarity grid (page 2) and clears any
     * selection first. Both containers are hidden, and then only the one for the given page is
     * shown, so any other page value leaves both hidden. The help icon shows only on page 1.
     */
    fun switchPage(page: Int, title: String) {
        currentPage = page
        binding.ivQa.visibility = if (page == 1) View.VISIBLE else View.GONE
        binding.textTitle.text = title
        clearSelection()
        binding.rvSortDetail.visibility = View.GONE
        binding.nestedScrollView.visibility = View.GONE
        when (page) {
            1 -> binding.nestedScrollView.visibility = View.VISIBLE
            2 -> {
                binding.rvSortDetail.visibility = View.VISIBLE
                // The adapter and a new three-column grid manager are attached on every switch to
                // page 2, and the adapter's highlight is reset with a full refresh.
                binding.rvSortDetail.adapter = sortAdapter
                binding.rvSortDetail.layoutManager = GridLayoutManager(this, 3)
                with(sortAdapter) {
                    o = ClickDispatcher(this@PartyBgShopActivity, 12)
                    selectedPosition = RecyclerView.NO_POSITION
                    notifyDataSetChanged()
                }
                // Maps the title back to a rarity code through the same key fields the panes pass
                // in. An unknown title gives an empty code, which keeps only gifts whose rarity is
                // an empty string.
                val rarity = when (title) {
                    spKey -> "SP"
                    urKey -> "UR"
                    ssrKey -> "SSR"
                    srKey -> "SR"
                    rKey -> "R"
                    nKey -> "N"
                    else -> ""
                }
                val gifts = bgShopInfo!!.resources.filter { gift: Gift ->
                    gift.rarity == rarity
                }
                // The adapter receives a new list copied from the current shop info, so the grid
                // shows the latest fetched resources for that rarity.
                sortAdapter.C(ArrayList(gifts))
            }
        }
    }

    /**
     * Sets the buy state for the chosen gift. When b_2.b returns true, both buttons dim to 0.4 and
     * both toggles clear, and cardMode is left unchanged. Otherwise the toggles follow isCoinMode
     * and cardMode becomes 1 for coins or 2 for the free card. The buy button stays at full
     * opacity only when the free card toggle is on or the gift qualifies for a free card. Example:
     * from selectGift with a gift that does not qualify, isCoinMode is true, so the free card
     * toggle is off and the buy button ends at 0.4.
     */
    fun updateGiftSelection(gift: Gift, isCoinMode: Boolean) {
        if (b_2.b(bgShopInfo?.room_point ?: 0, gift)) {
            binding.buyButton.alpha = 0.4f
            binding.cardButton.alpha = 0.4f
            binding.freeCardToggle.setSelected(false)
            binding.coinToggle.setSelected(false)
            return
        }

        binding.buyButton.alpha = 1.0f
        binding.cardButton.alpha = 1.0f
        // The toggles and cardMode change only while a gift is selected; with no selection only
        // the opacity reset above applies.
        if (selectedGift != null) {
            binding.coinToggle.setSelected(isCoinMode)
            binding.freeCardToggle.setSelected(!isCoinMode)
            cardMode = if (isCoinMode) 1 else 2
            binding.buyButton.alpha = if (binding.freeCardToggle.isSelected ||
                canUseFreeCard(selectedGift!!)) 1.0f else 0.4f
        }
    }

    companion object {
        val ZERO: Int = 0
    }
}

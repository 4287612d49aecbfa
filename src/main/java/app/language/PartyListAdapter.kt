/*
 * Drives a RecyclerView list whose kind is fixed per instance by the constructor that built it.
 * Each constructor picks a row layout, stores a numeric viewType and fills the two shared slots,
 * helper and item, with that kind's host screen, config or per-list state. convert dispatches on
 * viewType: it binds language rows, tag chips, invite rows and two kinds of countdown cards
 * itself, and hands the user-profile kinds (1, 4, 5, 6) to convertUserItem. Because helper and
 * item change meaning with the kind, every cast inside a branch assumes the instance came from
 * that kind's constructor. The countdown kinds start a timer on each bind, keep it in item and on
 * the row view's tag, and cancel it when the row is rebound.
 */
package app.language

import app.ui.binding.AvatarItemBinding
import app.ui.binding.FrameImageBinding
import databinding.PartyMemberSelectItemBinding
import databinding.SequinLinkPhoneInputBinding
import databinding.SimpleItemBinding
import app.ui.binding.UserInfoHeaderBinding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.analytics.Analytics
import app.ui.binding.PartyMemberRowBinding
import app.context.AppHelper
import image.ImageUtils
import app.thread.AppGlobals
import app.view.ViewFinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.compat.DensityUtils
import com.sylabex.config.ConfigValues
import com.sylabex.config.StrategyConfigManager
import com.sylabex.ofo.business.change.ChangeLanguageActivity
import com.sylabex.ofo.business.change.LocEntity
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.adapter.LikesActionClickListener
import com.sylabex.ofo.business.home.request.MyLikesFragmentHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.MultiTypeCountDownTimer
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.util.LiveDataUtils
import com.sylabex.party.PartyModel
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.PartySession
import com.sylabex.party.activitynotice.AvatarClickListener
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.couple.PartyCpMenuClickListener
import com.sylabex.party.dialog.ClickActionListener
import com.sylabex.party.dialog.InviteDialog
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.info.PartyMemberFragment
import com.sylabex.party.mysterybox.CountDownBoxRainModel
import com.sylabex.party.mysterybox.MysteryBoxClickListener
import com.sylabex.party.mysterybox.MysteryBoxRewardDialog
import com.sylabex.party.ranking.RankingUtils
import com.sylabex.party.redpacket.CountDownCoinsRainModel
import com.sylabex.party.redpacket.RedPacketClickListener
import com.sylabex.party.redpacket.RedPacketListDialog
import com.sylabex.party.util.LevelIconBinder
import com.sylabex.party.util.PartyBioMentionHelper
import com.sylabex.party.util.RankInfoViewHelper
import com.sylabex.party.view.LevelIconView
import com.sylabex.party.view.WealthLevelIconView
import com.sylabex.party.viewmodels.PartyInviteModel
import com.sylabex.party.viewmodels.PartyMemberListModel

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Items are typed Any so that one class can serve every kind; each branch of convert recovers the
 * concrete item type with a cast that throws ClassCastException if a list is fed data of another
 * kind.
 */
class PartyListAdapter : BaseQuickAdapter<Any, BaseViewHolder> {

    /**
     * Set once in a constructor and never changed. convert, convertUserItem and
     * onItemViewHolderCreated all branch on it. It is separate from RecyclerView's per-item view
     * type: onItemViewHolderCreated receives that one as its parameter and ignores it in favour of
     * this field.
     */
    @JvmField
    val viewType: Int
    /**
     * Per kind: ChangeLanguageActivity (0), a list of tab priority strings (1), null (2),
     * InviteDialog (3), PartySession (4), PartyMemberFragment (5, 6 and other fragment types),
     * MysteryBoxRewardDialog (7), RedPacketListDialog (8). Inside convert the parameter of the
     * same name shadows it, so the code reaches it as this.helper.
     */
    @JvmField
    var helper: Any? = null
    /**
     * Per kind: the current Locale (0), the MyLikesFragmentHolder (1), true (2), PartyInviteModel
     * (3), PartyMemberListModel (4), selected positions (6), and the list of running
     * CountDownTimers (7, 8). For kind 5 it holds the search Pattern once assigned through
     * payload, and is otherwise null.
     */
    @JvmField
    var item: Any? = null

    /** The callers' name for [item]: the locale, the selected positions or the search pattern, by type. */
    var payload: Any?
        get() = item
        set(value) {
            // Assigning does not notify the adapter. Visible rows only pick up the new value the
            // next time convert runs for them.
            item = value
        }

    /** Type 6's selected adapter positions ([item]), under the name the select click reads. */
    @Suppress("UNCHECKED_CAST")
    val selectedPositions: MutableList<Int>
        get() = item as MutableList<Int>

    /**
     * Static so that callers outside an adapter instance can use them; JvmStatic exposes them as
     * plain static methods to Java.
     */
    companion object {
        // Matches the viewType the language-list constructor stores.
        const val DEFAULT_TYPE = 0

        // Resets three label views, then shows at most one. The precedence is friend first, then
        // accost, then superlike. Returns the matching label string, or "" when none applies.
        @JvmStatic
        fun bindStatusLabels(helper: BaseViewHolder?, item: UserInfo): String {
            // With a null holder every view below is null, so nothing is touched and only the
            // returned label is computed.
            val tagContainer = helper?.getView<View>(2131363070)
            val ivSuperReward = helper?.getView<TextView>(2131365416)
            val ivGiftReward = helper?.getView<TextView>(2131361878)
            // All three are hidden first because holders are recycled; without this a label from
            // the previously bound user would stay visible.
            tagContainer?.visibility = View.GONE
            ivSuperReward?.visibility = View.GONE
            ivGiftReward?.visibility = View.GONE
            var target = ""
            // Example: a friend who has also sent a superlike shows only the friend tag and
            // returns "Friends". A non-friend with both has_accost and has_superlike returns
            // "Message".
            if (item.is_friend) {
                tagContainer?.visibility = View.VISIBLE
                target = "Friends"
            } else {
                if (item.has_accost) {
                    ivGiftReward?.visibility = View.VISIBLE
                    target = "Message"
                } else if (item.has_superlike) {
                    ivSuperReward?.visibility = View.VISIBLE
                    target = "SUPERLIKE"
                }
            }
            return target
        }

        // Builds a click analytics event for the "relieve" page element, tagged with the party
        // campaign.
        @JvmStatic
        fun trackRelieveClick(pageName: String?, info: String?) {
            val event = Analytics.newEvent("click", "page_name", pageName, "page_element", "relieve")
            event.putString("campaign", "party")
            // The type field is only added when info is non-null, so events without it carry no
            // empty value.
            if (info != null) {
                event.putString("type", info)
            }
            // Sent only after every field has been put; fields added after track would not be part
            // of it.
            event.track()
        }
    }

    /**
     * Kind 2, tag chips. Setting item to true selects the read-only chip branch in convert; any
     * other value selects the deletable branch.
     */
    constructor() : super(2131558982, null) {
        viewType = 2
        item = true
    }

    /**
     * Kind 0, language list. The current locale is captured once here and each row is compared
     * against it on every bind.
     */
    constructor(fragment: ChangeLanguageActivity) : super(2131559647, null) {
        helper = fragment
        viewType = 0
        item = SupportedLocales.getCurrentLocale()
    }

    /**
     * Type 6 gets the selectable member layout; every other type gets the plain member layout, and
     * the type value is kept as viewType.
     */
    constructor(fragment: PartyMemberFragment, type: Int) : super(
        if (type == 6) 2131559751 else 2131559723,
        null
    ) {
        helper = fragment
        viewType = type
        // Only kind 6 needs a list of selected positions up front. Other types leave item null
        // until payload assigns it; kind 5 reads it as an optional Pattern.
        if (viewType == 6) {
            // selected adapter positions
            item = ArrayList<Int>()
        }
    }

    /**
     * Kind 3, invite rows. The dialog is stored for the click listener, and the invite model goes
     * into item.
     */
    constructor(type: InviteDialog, data: PartyInviteModel) : super(
        2131559793,
        null
    ) {
        helper = type
        viewType = 3
        item = data
    }

    /**
     * Kind 1, likes grid. item keeps the fragment holder, and helper keeps the tab priority list
     * that bindActionBadge reads.
     */
    constructor(type: MyLikesFragmentHolder) : super(2131559200, null) {
        item = type
        viewType = 1
        val priority = StrategyConfigManager.getVariableConfigurations().my_likes_tab?.priority
        // A missing priority becomes an empty list rather than null. bindActionBadge then takes
        // its accost-first branch, because an empty list fails the isNotEmpty check.
        if (priority == null) {
            helper = mutableListOf<String>()
        } else {
            helper = priority
        }
    }

    /**
     * Kind 4, member list. The list model goes into item and the session into helper, the reverse
     * of the slots most other kinds use.
     */
    constructor(type: PartyMemberListModel, data: PartySession) : super(2131559248, null) {
        item = type
        helper = data
        viewType = 4
    }

    /**
     * Kind 7, mystery box cards. item starts as an empty timer list that convert appends to and
     * replaceHolderTimer removes from.
     */
    constructor(type: MysteryBoxRewardDialog) : super(2131559700, null) {
        helper = type
        viewType = 7
        item = ArrayList<CountDownTimer>()
    }

    /**
     * Kind 8, coin rain cards. It uses the same timer list in item as kind 7.
     */
    constructor(type: RedPacketListDialog) : super(2131559773, null) {
        helper = type
        item = ArrayList<CountDownTimer>()
        viewType = 8
    }

    /**
     * Chooses between a superlike badge and a conversation badge for a non-friend, based on two
     * remote config values and, when both features are on, on the first entry of the tab priority
     * list in helper. Returns "superlike", "accost_unfriend" or "". The badges' click listeners
     * are only attached when the early friend return is not taken.
     */
    fun bindActionBadge(helper: BaseViewHolder?, item: UserInfo): String {
        val ivSuperLike = helper?.getView<ImageView>(2131365414)
        val ivConversation = helper?.getView<ImageView>(2131361874)
        // Both badges are hidden first so that a recycled holder does not keep the previous user's
        // badge.
        ivSuperLike?.visibility = View.GONE
        ivConversation?.visibility = View.GONE
        // Friends never get a badge; returning here also skips attaching the click listeners
        // below.
        if (item.is_friend) {
            return ""
        }

        // Values 1 and 2 turn on the direct-message path. The default of 0 means an absent key
        // behaves like the feature being off.
        val type = ConfigValues.getInt("direct_messages_new", 0)
        var status = ""
        if ((type == 1 || type == 2) && ConfigValues.getBoolean("superlike", false)) {
            // helper is only a List for kind 1, and this method is only called from kind 1's
            // branch here; other kinds would fail this cast.
            val recommendTabTitleList = this.helper as List<*>?
            if (recommendTabTitleList != null && recommendTabTitleList.isNotEmpty() && recommendTabTitleList[0] != "directly_messages") {
                if (!item.has_superlike) {
                    status = "superlike"
                    ivSuperLike?.visibility = View.VISIBLE
                } else if (!item.has_accost && item.is_accost_version) {
                    status = "accost_unfriend"
                    ivConversation?.visibility = View.VISIBLE
                }
            } else {
                if (!item.has_accost && item.is_accost_version) {
                    status = "accost_unfriend"
                    ivConversation?.visibility = View.VISIBLE
                } else if (!item.has_superlike) {
                    status = "superlike"
                    ivSuperLike?.visibility = View.VISIBLE
                }
            }
        } else if (type != 1 && type != 2 && ConfigValues.getBoolean("superlike", false)) {
            if (!item.has_superlike) {
                status = "superlike"
                ivSuperLike?.visibility = View.VISIBLE
            }
        } else if ((type == 1 || type == 2) && !ConfigValues.getBoolean("superlike", false)) {
            if (!item.has_accost && item.is_accost_version) {
                status = "accost_unfriend"
                ivConversation?.visibility = View.VISIBLE
            }
        }

        // Attached even when the badge is hidden; a hidden view receives no taps, so this only
        // matters once the badge becomes visible. Action 1 is the conversation badge and 2 is
        // superlike; the row itself uses 0 in convertUserItem.
        ivConversation?.setOnClickListener(LikesActionClickListener(this, item, 1))
        ivSuperLike?.setOnClickListener(LikesActionClickListener(this, item, 2))

        return status
    }

    /**
     * The library calls this for every bind, including rebinds of recycled holders. Each branch
     * must therefore set or reset every view state it owns.
     */
    public override fun convert(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            // Language rows show language and country, and are marked selected when their locale's
            // language matches the captured one.
            0 -> { // loc adapter
                val data = item as LocEntity
                val itemView = helper.itemView
                val tvCountry = ViewFinder.findChildViewById(2131362596, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362596))
                val root = itemView as RelativeLayout
                val tvLanguage = ViewFinder.findChildViewById(2131363799, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363799))
                SimpleItemBinding(root, tvCountry, root, tvLanguage, 26)
                tvLanguage.text = data.language
                tvCountry.text = data.country
                // A null item compares against "". Only the language code is compared: with a
                // current locale of en_GB, the rows for en_US and en_GB are both marked selected.
                val locale = this.item as Locale?
                val language = if (locale != null) locale.language else ""
                helper.itemView.isSelected = data.locale.language == language
            }

            1 -> { // likes adapter
                val data = item as UserInfo
                convertUserItem(helper, data)
            }

            2 -> {
                val tagItem = item as TagItem
                // item is true only when set by the no-argument constructor or through payload;
                // any other value shows the deletable chip below.
                if (this.item == true) {
                    with(helper.getView<TextView>(2131365492)) {
                        text = tagItem.tag_name
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.leftMargin = kotlin.jvm.internal.s_2.h(9.0f)
                        lp.rightMargin = kotlin.jvm.internal.s_2.h(9.0f)
                        lp.topMargin = kotlin.jvm.internal.s_2.h(5.0f)
                        lp.bottomMargin = kotlin.jvm.internal.s_2.h(5.0f)
                    }
                    // The read-only chip never shows the delete icon.
                    helper.getView<ImageView>(2131362260).visibility = View.GONE
                    val ivZodiac = helper.getView<ImageView>(2131366381)
                    // Only the zodiac tag has a leading icon. Every other tag hides it explicitly,
                    // because the holder may have shown one before.
                    if (tagItem.tag_id == "tag_zodiac") {
                        ivZodiac.visibility = View.VISIBLE
                        // tagItem.pre_icon is used as a drawable resource ID, so it must be a
                        // valid one for this tag.
                        val drawable: Drawable =
                            AppHelper.getApplication().getResources().getDrawable(tagItem.pre_icon)
                        drawable.setTint(Color.parseColor("#B3BAC5"))
                        ivZodiac.setImageDrawable(drawable)
                    } else {
                        ivZodiac.visibility = View.GONE
                    }
                } else {
                    helper.getView<TextView>(2131365492).text = tagItem.tag_name
                    val ivDelete = helper.getView<ImageView>(2131362260)
                    // Only the deletable chip gets a click handler; read-only chips leave the
                    // delete icon hidden.
                    ivDelete.setOnClickListener(com.chad.library.adapter.base.d_2(21, this, tagItem))
                }
            }

            3 -> {
                val data = item as PartyMember
                // When there is no current party session the row is not bound at all and keeps
                // whatever the holder last showed.
                if (PartyModel.getInstance().currentSession != null) {
                    val userInfo = data.user_info
                    val conversationIcon = helper.getView<ImageView>(2131363770)
                    RankingUtils.bindRoleBadge(
                        helper.getView<TextView>(2131365086),
                        data.user_info.virtual_uid
                    )

                    conversationIcon.visibility = View.VISIBLE
                    // Invites are rate-limited to one per hour per member. Example: invite_time
                    // 1000 and now 4000 gives 4600 > 4000, so the button is disabled with the
                    // greyed icon until now passes 4600.
                    if (data.invite_time + 60 * 60 > AppGlobals.currentTimeSeconds()) {
                        conversationIcon.isEnabled = false
                        helper.setImageResource(
                            2131363770,
                            2131690535
                        )
                    } else {
                        conversationIcon.isEnabled = true
                        helper.setImageResource(
                            2131363770,
                            2131690533
                        )
                    }
                    // Attached in both states; a disabled view does not deliver clicks, so only
                    // the enabled state reaches the listener.
                    conversationIcon.setOnClickListener(ClickActionListener(3, this, data))
                    val img = helper.getView<FrameAvatarView>(2131362082)
                    img.setUserInfo(userInfo, true)
                    // One listener instance serves both the avatar and the name, so taps on either
                    // act the same.
                    val menuClickListener = PartyCpMenuClickListener(3)
                    img.setOnClickListener(menuClickListener)
                    helper.setText(2131365590, userInfo.nicknameVirtualShow)
                    helper.getView<TextView>(2131365590).setOnClickListener(menuClickListener)

                    val genderView = helper.getView<GenderView>(2131363088)
                    genderView.setGender(userInfo)
                    // getViewOrNull tolerates layouts without this view, unlike the lookups above.
                    helper.getViewOrNull<View>(2131364267)?.visibility = View.GONE
                }
            }

            // Kinds 4, 5 and 6 all delegate; convertUserItem branches on viewType again to pick
            // the layout-specific binding.
            4 -> {
                val data = item as UserInfo
                convertUserItem(helper, data)
            }

            5 -> {
                convertUserItem(helper, item as UserInfo)
            }

            6 -> {
                val data = item as UserInfo
                convertUserItem(helper, data)
            }

            7 -> {
                // Mystery box card: sender avatar and name, box price, a price-tiered box image, a
                // countdown, and an open button.
                val model = item as CountDownBoxRainModel
                val itemView = helper.itemView
                val contentLayout = ViewFinder.findChildViewById(2131362356, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362356))
                val frameAvatar = ViewFinder.findChildViewById(2131363403, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363403))
                val imageBox = ViewFinder.findChildViewById(2131363436, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363436))
                val ivOpen = ViewFinder.findChildViewById(2131363456, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363456))
                val ivDecorStart = ViewFinder.findChildViewById(2131363529, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363529))
                val ivDecorEnd = ViewFinder.findChildViewById(2131363739, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363739))
                val textGiftCount = ViewFinder.findChildViewById(2131365996, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365996))
                val textUserGift = ViewFinder.findChildViewById(2131366082, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366082))
                val tvCountDown = ViewFinder.findChildViewById(2131366128, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366128))
                val textOpenBox = ViewFinder.findChildViewById(2131366144, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366144))
                val rootConstraintLayout = itemView as ConstraintLayout
                val layoutVariantBinding = SequinLinkPhoneInputBinding(
                    rootConstraintLayout, contentLayout, frameAvatar, imageBox, ivOpen, ivDecorStart,
                    ivDecorEnd, textGiftCount, textUserGift, tvCountDown, textOpenBox
                )
                // Cards are centred in a horizontal strip. With W as the screen width and H as
                // s_2.h(300f), a single card gets (W-H)/2 on both sides. The first card gets
                // (W-H)/2 before it and s_2.h(20f) after, middle cards get 0 and s_2.h(20f), and
                // the last card gets 0 and (W-H)/2. For example, W=1080 and H=900 give 90 on each
                // outer edge.
                if (data.size == 1) {
                    val lp =
                        rootConstraintLayout.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    lp.marginEnd = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    rootConstraintLayout.layoutParams = lp
                } else if (helper.absoluteAdapterPosition == 0) {
                    val lp =
                        rootConstraintLayout.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    lp.marginEnd = kotlin.jvm.internal.s_2.h(20.0f)
                    rootConstraintLayout.layoutParams = lp
                } else if (helper.absoluteAdapterPosition == data.size - 1) {
                    val lp =
                        rootConstraintLayout.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = 0
                    lp.marginEnd = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    rootConstraintLayout.layoutParams = lp
                } else {
                    val lp =
                        rootConstraintLayout.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = 0
                    lp.marginEnd = kotlin.jvm.internal.s_2.h(20.0f)
                    rootConstraintLayout.layoutParams = lp
                }

                frameAvatar.setUserInfo(model.user_info, true)
                // The format string receives the nickname as its only argument.
                textUserGift.text = String.format(
                    (this.helper as MysteryBoxRewardDialog).getString(2131887609),
                    model.user_info.nickname
                )
                textGiftCount.text = model.box_price.toString()
                // target 1 and 2 choose different button labels; any other value leaves the text
                // empty.
                textOpenBox.text = when (model.target) {
                    1 -> {
                        (this.helper as MysteryBoxRewardDialog).getString(2131887422)
                    }
                    2 -> {
                        (this.helper as MysteryBoxRewardDialog).getString(2131887529)
                    }
                    else -> ""
                }
                // remain_time is in seconds and the timer takes milliseconds: 30 seconds becomes
                // 30000.
                val countDownTimer: CountDownTimer = MultiTypeCountDownTimer(
                    layoutVariantBinding, (model.remain_time * 1000).toLong(), 11
                )
                // Price tiers: up to 1999 uses the first image, 2000 to 4999 the second, and 5000
                // or more the third. For example, 1999 gets the first image and 2000 the second.
                imageBox.setImageResource(
                    when {
                        model.box_price <= 1999 -> {
                            2131690614
                        }
                        model.box_price <= 4999 -> {
                            2131690616
                        }
                        else -> {
                            2131690615
                        }
                    }
                )
                // Every bind starts a new timer and appends it. A rebind of a recycled holder
                // first cancels and removes that holder's previous timer. The list is the only
                // handle for stopping them.
                replaceHolderTimer(helper, countDownTimer)
                // The previous timer has already been cancelled, so only this one now updates the
                // holder's views.
                countDownTimer.start()
                (this.item as MutableList<CountDownTimer>).add(countDownTimer)
                // The open button reports to the dialog with action 5.
                ivOpen.setOnClickListener(MysteryBoxClickListener(this.helper as MysteryBoxRewardDialog, 5))
            }

            else -> {
                // Reached by kind 8 and by any viewType not matched above, all treated as coin
                // rain cards.
                val model = item as CountDownCoinsRainModel
                val itemView = helper.itemView
                val contentLayout = ViewFinder.findChildViewById(2131362447, itemView) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362447))
                val ivBackground = ViewFinder.findChildViewById(2131363455, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363455))
                val ivOpen = ViewFinder.findChildViewById(2131363456, itemView) as LitCornerImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363456))
                val ivDecoration = ViewFinder.findChildViewById(2131363547, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363547))
                val ivSendAvatar = ViewFinder.findChildViewById(2131363723, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363723))
                val imageBox = ViewFinder.findChildViewById(2131363762, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363762))
                val countLayout = ViewFinder.findChildViewById(2131363911, itemView) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363911))
                val infoLayout = ViewFinder.findChildViewById(2131363985, itemView) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363985))
                val textOpenBox = ViewFinder.findChildViewById(2131365791, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365791))
                val textGiftCount = ViewFinder.findChildViewById(2131365967, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365967))
                val textUserGift = ViewFinder.findChildViewById(2131366082, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366082))
                val tvCountDown = ViewFinder.findChildViewById(2131366128, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366128))
                val textBlessing = ViewFinder.findChildViewById(2131366195, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366195))
                val layoutVariantBinding = UserInfoHeaderBinding(
                    itemView as ConstraintLayout, contentLayout, ivBackground, ivOpen, ivDecoration,
                    ivSendAvatar, imageBox, countLayout, infoLayout, textOpenBox, textGiftCount,
                    textUserGift, tvCountDown, textBlessing
                )

                // Diamond tiers: 5000 or more uses the top icon, 1500 to 4999 the middle one, and
                // below 1500 the lowest. For example, 4999 gets the middle icon.
                val iconValue = if (model.diamonds.toInt() >= 5000) {
                    2131690500
                } else if (model.diamonds.toInt() >= 1500) {
                    2131690501
                } else {
                    2131690499
                }
                // Set as the view's background, unlike kind 7, which sets the image resource.
                imageBox.background = context.getDrawable(iconValue)
                // Open taps report to the red packet dialog with action 2.
                ivOpen.setOnClickListener(RedPacketClickListener(this.helper as RedPacketListDialog, 2))

                val rootView = layoutVariantBinding.root
                // Same centring margins as the mystery box cards.
                if (data.size == 1) {
                    val lp = rootView.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    lp.marginEnd = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    rootView.layoutParams = lp
                } else if (helper.absoluteAdapterPosition == 0) {
                    val lp = rootView.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    lp.marginEnd = kotlin.jvm.internal.s_2.h(20.0f)
                    rootView.layoutParams = lp
                } else if (helper.absoluteAdapterPosition == data.size - 1) {
                    val lp = rootView.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = 0
                    lp.marginEnd = (LiveDataUtils.getScreenWidth() - kotlin.jvm.internal.s_2.h(300.0f)) / 2
                    rootView.layoutParams = lp
                } else {
                    val lp = rootView.layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = 0
                    lp.marginEnd = kotlin.jvm.internal.s_2.h(20.0f)
                    rootView.layoutParams = lp
                }

                ivSendAvatar.setUserInfo(model.user_info, true)
                textUserGift.text = String.format(
                    (this.helper as RedPacketListDialog).getString(2131887609),
                    model.user_info.nickname
                )
                // An empty blessing falls back to a default string, so the line is never blank.
                textBlessing.text =
                    if (model.blessing.length > 0) model.blessing else (this.helper as RedPacketListDialog).getString(
                        2131887367
                    )
                // Shown as stored; only the tier choice above reads it as a number.
                textGiftCount.text = model.diamonds
                textOpenBox.text = when (model.target) {
                    1 -> {
                        (this.helper as RedPacketListDialog).getString(2131887422)
                    }
                    2 -> {
                        (this.helper as RedPacketListDialog).getString(2131887529)
                    }
                    else -> ""
                }
                // Same seconds-to-milliseconds conversion as kind 7; mode 13 distinguishes this
                // card's timer updates from kind 7's.
                val mulType: CountDownTimer =
                    MultiTypeCountDownTimer(layoutVariantBinding, (model.remain_time * 1000).toLong(), 13)
                // Registers the new timer on the row and drops the row's previous one before this
                // one starts.
                replaceHolderTimer(helper, mulType)
                mulType.start()
                (this.item as MutableList<CountDownTimer>).add(mulType)
            }
        }
    }

    /**
     * The row view's tag is the per-holder link to its running timer. A tag that is not a
     * CountDownTimer, including null, is ignored and then overwritten. The old timer is removed
     * from the shared list by identity, so timers of other rows are untouched.
     */
    @Suppress("UNCHECKED_CAST")
    private fun replaceHolderTimer(helper: BaseViewHolder, timer: CountDownTimer) {
        (helper.itemView.tag as? CountDownTimer)?.let {
            // Cancelling stops its ticks, so two timers never write to the same views.
            it.cancel()
            (this.item as MutableList<CountDownTimer>).remove(it)
        }
        // The new timer becomes the one the next rebind of this holder will cancel.
        helper.itemView.tag = timer
    }

    /**
     * Binds a user row for kinds 1, 4 and 5; every other viewType, 6 included, falls through to
     * the selectable row.
     */
    fun convertUserItem(
        helper: BaseViewHolder,
        item: UserInfo
    ) {
        when (viewType) {
            1 -> {
                val tvName = helper.getView<TextView>(2131364387)
                ImageUtils.loadRoundedImage(
                    helper.getView<ImageView>(2131363403),
                    item.avatar, DensityUtils.dp2px(context, 8f)
                )
                // Name and age share one line, e.g. "Alex, 24".
                tvName.text = "${item.nickname}, ${item.age}"
                // Tapping the whole card reports action 0.
                helper.itemView.setOnClickListener(LikesActionClickListener(this, item, 0))
                val ivMarkIcon = helper.getView<ImageView>(2131363479)
                val tvMarkText = helper.getView<TextView>(2131362564)
                var markText: String? = ""
                // A "distance" entry shows the location text when it is non-empty, and always
                // shows the location icon.
                if (item.configurable_info?.type == "distance") {
                    val countryCityLookText = item.countryCityLookText
                    if (countryCityLookText != null && countryCityLookText.length > 0) {
                        markText = countryCityLookText
                    }
                    ivMarkIcon.visibility = View.VISIBLE
                    ivMarkIcon.setImageResource(2131690247)
                } else {
                    // For other entry types the content text is used when it is non-empty;
                    // otherwise markText stays "" and the label is cleared.
                    if (item.configurable_info != null) {
                        val content = item.configurable_info!!.content
                        if (content != null && content.length > 0) {
                            markText = item.configurable_info!!.content
                        }
                    }
                    // Only "online_now" shows an icon among the non-distance types; every other
                    // type hides it.
                    if (item.configurable_info?.type == "online_now") {
                        ivMarkIcon.visibility = View.VISIBLE
                        ivMarkIcon.setImageResource(2131690424)
                    } else {
                        ivMarkIcon.visibility = View.GONE
                    }
                }
                tvMarkText.text = markText
                // Both are called for their view side effects; their returned strings are ignored
                // here.
                bindStatusLabels(helper, item)
                bindActionBadge(helper, item)
            }

            4 -> {
                // Kind 4 rows: badge, gender, avatar, level, wealth and display name, with the tap
                // area reporting action 5.
                val tvTag = helper.getView<TextView>(2131365086)
                RankingUtils.bindRoleBadge(tvTag, item.virtual_uid)
                val genderView = helper.getView<GenderView>(2131363088)
                genderView.setGender(item)
                val img = helper.getView<FrameAvatarView>(2131362097)
                img.setUserInfo(item, true)
                helper.getView<LevelIconView>(2131363860).setData(item)
                val ivWealthLevel = helper.getView<WealthLevelIconView>(2131366325)
                ivWealthLevel.bindUserInfo(item, true)
                helper.setText(2131365590, item.nicknameVirtualShow)
                helper.getView<View>(2131366206)
                    .setOnClickListener(PartyClickListener(5, this, item))
            }

            5 -> {
                // Kind 5 mixes a generated binding with direct lookups; both resolve views inside
                // the same itemView.
                val binding = PartyMemberRowBinding.bind(helper.itemView)
                val img = helper.getView<FrameAvatarView>(2131362082)
                img.setUserInfo(item, true)
                // The avatar opens with mode 2; the selectable rows use 3.
                img.setOnClickListener(
                    AvatarClickListener(
                        img,
                        item,
                        2
                    )
                )
                val genderView = helper.getView<GenderView>(2131363088)
                genderView.setGender(item)
                RankingUtils.bindRoleBadge(
                    helper.getView<TextView>(2131365086),
                    item.virtual_uid
                )
                val layoutChatRoomExt = FrameImageBinding.bind(helper.getView<View>(2131364289))
                RankInfoViewHelper.bind(
                    layoutChatRoomExt,
                    item.local_rank_info
                )
                LevelIconBinder.bind(helper.getView<LevelIconView>(2131363860), item)
                val ivWealthLevel = binding.wealthIcon as WealthLevelIconView
                ivWealthLevel.bindUserInfo(item, true)
                PartyBioMentionHelper.bindUserMedal(
                    binding.memberLevelInfo as AvatarItemBinding,
                    item,
                    25.0f,
                    5.5f,
                    "members_user_medal"
                )
                // The plain nickname is set first so that the highlight below always starts from
                // unstyled text.
                helper.setText(2131365590, item.nickname)
                val tvName = helper.getView<TextView>(2131365590)
                val input = tvName.text
                if (input != null) {
                    // A null Pattern means no search is active and the name stays plain.
                    val pattern = this.item as Pattern?
                    if (pattern != null) {
                        val matcher: Matcher = pattern.matcher(input)
                        val spanstart = SpannableStringBuilder()
                        spanstart.append(input)
                        // Only the first match is coloured, because find is called once. Example:
                        // the pattern "an" on "Joanna" matches at 2..4, so only the first "an" is
                        // coloured. With no match the plain text set above stays.
                        if (matcher.find()) {
                            spanstart.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF14DA9F")),
                                matcher.start(),
                                matcher.end(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tvName.setText(spanstart)
                        }
                    }
                }

                // Requested because the text, and with it the name's width, may have changed.
                binding.tvName.requestLayout()
                val flActiveDay = binding.flActiveDay as FrameLayout
                // Null or empty status hides the whole badge frame, not just the text.
                flActiveDay.visibility =
                    if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
                (binding.tvActiveDay as AppCompatTextView).text =
                    item.online_status
            }

            else -> {
                // Selectable member row for kind 6. The required lookups throw on a missing view,
                // as in convert.
                val itemView = helper.itemView
                val frameAvatar = ViewFinder.findChildViewById(2131362082, itemView) as FrameAvatarView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362082))
                val flActiveDay = ViewFinder.findChildViewById(2131362927, itemView) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362927))
                val ivSelect = ViewFinder.findChildViewById(2131363447, itemView) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363447))
                val ivLevel = ViewFinder.findChildViewById(2131363860, itemView) as LevelIconView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363860))
                val infoLayout = ViewFinder.findChildViewById(2131363986, itemView) as LinearLayoutCompat?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363986))
                val memberLevelView = ViewFinder.findChildViewById<View>(2131364267, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364267))
                val memberLevelInfo = AvatarItemBinding.bind(memberLevelView)
                val rankInfoView = ViewFinder.findChildViewById<View>(2131364289, itemView)
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364289))
                val rankInfo = FrameImageBinding.bind(rankInfoView)
                val tvUid = ViewFinder.findChildViewById(2131365086, itemView) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365086))
                val tvName = ViewFinder.findChildViewById(2131365590, itemView) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365590))
                val tvActiveDay = ViewFinder.findChildViewById(2131365677, itemView) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131365677))
                val wealthIcon = ViewFinder.findChildViewById(2131366325, itemView) as WealthLevelIconView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131366325))
                PartyMemberSelectItemBinding(
                    itemView as ConstraintLayout, frameAvatar, flActiveDay, ivSelect, ivLevel,
                    infoLayout, memberLevelInfo, rankInfo, tvUid, tvName, tvActiveDay, wealthIcon
                )

                // Resolves the same view as frameAvatar; the avatar opens with mode 3.
                val img = helper.getView<FrameAvatarView>(2131362082)
                img.setUserInfo(item, true)
                img.setOnClickListener(AvatarClickListener(img, item, 3))

                val genderView = helper.getView<GenderView>(2131363088)
                genderView.setGender(item)
                RankingUtils.bindRoleBadge(
                    helper.getView<TextView>(2131365086),
                    item.virtual_uid
                )
                val layoutChatRoomExt =
                    FrameImageBinding.bind(helper.getView<View>(2131364289))
                RankInfoViewHelper.bind(
                    layoutChatRoomExt,
                    item.local_rank_info
                )
                LevelIconBinder.bind(helper.getView<LevelIconView>(2131363860), item)
                wealthIcon.bindUserInfo(item, true)
                PartyBioMentionHelper.bindUserMedal(memberLevelInfo, item, 25.0f, 5.5f, "members_user_medal")
                // The nickname is shown plain; this kind has no search highlight.
                helper.setText(2131365590, item.nickname)

                tvName.requestLayout()

                flActiveDay.visibility =
                    if (item.online_status.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvActiveDay.text = item.online_status

                // Selection is keyed by adapter position, not by user, so it follows the position
                // the row is bound at.
                ivSelect.isSelected = (this.item as List<*>).contains(helper.absoluteAdapterPosition)
                // The click listener gets the adapter, this holder and the fragment, and its mode
                // 19 selects the toggle handling.
                val fragment = this.helper as PartyMemberFragment?
                ivSelect.setOnClickListener(com.chad.library.adapter.base.SwitchClickListener(this, helper, fragment, 19))
            }
        }
    }

    /**
     * Only the likes grid sizes its cells here; every other kind keeps the library default.
     */
    public override fun onItemViewHolderCreated(helper: BaseViewHolder, viewType: Int) {
        when (this.viewType) {
            1 -> {
                val hostContext = helper.itemView.context
                // Two columns minus an 18dp gutter. Example: a 1080px screen at density 3 gives
                // (1080 - 54) / 2 = 513px per cell.
                val width =
                    (DensityUtils.getScreenWidth(hostContext) - DensityUtils.dp2px(hostContext, 18f)) / 2
                // -2 is WRAP_CONTENT, so the height follows the content.
                helper.itemView.layoutParams =
                    RecyclerView.LayoutParams(width, -2)
            }
            else -> super.onItemViewHolderCreated(helper, viewType)
        }
    }
}

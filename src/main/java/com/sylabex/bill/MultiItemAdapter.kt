/*
 * Shows rows of many item classes in one list by choosing a view type per item. getDefItemViewType
 * picks it from the item's class, and for photo slots also from the host. onCreateDefViewHolder
 * turns the type into a layout, and several types share one layout. convert then binds each item
 * through a bind helper of its own class. Click listeners get this adapter, and positions are
 * turned into data indexes by subtracting the header that headerCount reports.
 */
package com.sylabex.bill

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.ClickActionListener
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.chat.family.FamilyViewClickListener
import com.sylabex.ofo.business.chat.views.GoalClickListener
import com.sylabex.ofo.business.home.adapter.VisitorFragmentClickListener
import com.sylabex.ofo.business.home.tipsdialog.TipsClickHandler
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.steps.AvatarInfo
import com.sylabex.ofo.business.login.steps.SliderPositionListener
import com.sylabex.ofo.business.login.steps.StepPictureFourFragment
import com.sylabex.ofo.business.login.steps.StepPictureNewFragment
import com.sylabex.ofo.business.profile.fragment.ProfileEditFragmentHolder
import com.sylabex.ofo.business.home.fragment.HomePictureFourBottomSheetDialogFragment
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.charmcount.CharismaRankDialogClickListener
import com.sylabex.party.entity.DailyTaskItemInfo
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.LanguageListItem
import com.sylabex.party.entity.PartyActivitiesBanner
import com.sylabex.party.entity.PartyFollowUser
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.entity.PartyTextStyle
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.entity.RedemptionRecordItemInfo
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.message.handler.CharismaCounterRankInfo
import app.photo.PhotoLongClickListener
import com.sylabex.ofo.R
import com.sylabex.ofo.business.wallet.DiamondFragment
import image.loadImage

/**
 * The list adapter many screens share. [host] is the screen (or the holder of it) that owns the
 * list; the row layout and the way a row is bound follow from the item's class and, where one
 * item class is shown differently on several screens (photo slots, goals), from the host.
 * [type] is the extra number some screens pass (9: language picker at sign-up, 22: gift wall,
 * 24: language editor); rows of those screens are told apart by item class, so it only keeps
 * what was passed.
 */
class MultiItemAdapter @JvmOverloads constructor(
    @JvmField val host: Any,
    @JvmField val type: Int = 0,
    data: MutableList<Any>? = null
) : BaseQuickAdapter<Any, BaseViewHolder>(0, data) {

    /**
     * Takes the same values in the other order (type first, host second) with no initial data.
     */
    constructor(type: Int, host: Any) : this(host, type, null)

    /** Wraps the caller's own list, so changes the caller makes to it show after a notify. */
    @Suppress("UNCHECKED_CAST")
    constructor(host: Any, data: MutableList<*>) : this(host, 0, data as MutableList<Any>)

    /** Data index of the checked row in single-choice lists (countries); -1 when none. */
    var lastCheckIndex = -1

    /**
     * Built once per adapter and reused on every bind, for the name of a selected goal.
     */
    private val mediumTypeface: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /**
     * The `is` checks run in order and the first match wins. An UploadPictureBean with an unlisted
     * host falls back to the profile layout. An item of any unlisted class throws, naming both
     * classes. For example, a Pair always maps to a room row, whatever it holds.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        // Returns the view type, not the layout; the two are matched up in onCreateDefViewHolder.
        return when (item) {
            is UploadPictureBean -> when (host) {
                is ProfileEditFragmentHolder -> ROW_PHOTO_PROFILE
                is HomePictureFourBottomSheetDialogFragment -> ROW_PHOTO_FOUR
                is StepPictureFourFragment -> ROW_PHOTO_STEP_FOUR
                is StepPictureNewFragment -> ROW_PHOTO_STEP_NEW
                else -> ROW_PHOTO_PROFILE
            }
            is RelationshipGoal -> ROW_GOAL
            is DiamondHistory -> ROW_DIAMOND_HISTORY
            is DiamondProduct -> ROW_DIAMOND_EXCHANGE
            is TagItem -> ROW_TAG
            is AvatarInfo -> ROW_AVATAR
            is LanguageListItem -> ROW_LANGUAGE
            is VCountryInfo -> ROW_COUNTRY
            is ReceivedGiftItem, is Gift, is com.sylabex.party.entity.CpGiftWallItem -> ROW_GIFT
            is PartyFollowUser, is UserInfo, is CharismaCounterRankInfo, is ChatRequestBean -> ROW_USER
            is PartyRoom, is Pair<*, *>, is PartyActivitiesBanner -> ROW_ROOM
            is DailyTaskItemInfo -> ROW_TASK
            is RedemptionRecordItemInfo -> ROW_RECORD
            is PartyTextStyle -> ROW_PRICE
            is String -> ROW_PHOTO_URL
            is VisitorListNewBean -> ROW_VISITOR
            else -> throw IllegalArgumentException("No row for ${item.javaClass.name} in ${host.javaClass.name}")
        }
    }

    /**
     * Maps each view type to its row layout. Language, country and price rows share the choice
     * layout, user and visitor rows share the user layout, and ROW_PHOTO_URL reaches the else
     * branch.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            ROW_PHOTO_PROFILE -> R.layout.multi_item_photo_profile
            ROW_PHOTO_FOUR -> R.layout.multi_item_photo_four
            ROW_PHOTO_STEP_FOUR -> R.layout.multi_item_photo_step_four
            ROW_PHOTO_STEP_NEW -> R.layout.multi_item_photo_step_new
            ROW_GOAL -> R.layout.multi_item_goal
            ROW_DIAMOND_HISTORY -> R.layout.item_diamond_history_view
            ROW_DIAMOND_EXCHANGE -> R.layout.item_coins_view
            ROW_TAG -> R.layout.multi_item_tag
            ROW_AVATAR -> R.layout.multi_item_avatar
            ROW_LANGUAGE, ROW_COUNTRY, ROW_PRICE -> R.layout.multi_item_choice
            ROW_GIFT -> R.layout.multi_item_gift
            ROW_USER, ROW_VISITOR -> R.layout.multi_item_user
            ROW_ROOM -> R.layout.multi_item_room
            ROW_TASK -> R.layout.multi_item_task
            ROW_RECORD -> R.layout.multi_item_record
            else -> R.layout.multi_item_photo_url
        }
        return createBaseViewHolder(parent, layout)
    }

    /**
     * The branches follow the same item classes as getDefItemViewType, so each item is bound
     * against the layout its class was given. An item of any other class never gets here, because
     * getDefItemViewType has already thrown for it.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is UploadPictureBean -> bindPhotoSlot(holder, item)
            is RelationshipGoal -> bindGoal(holder, item)
            is DiamondHistory -> bindDiamondHistory(holder, item)
            is DiamondProduct -> {
                // The wallet's diamonds tab (DiamondFragment): a tier's diamonds and the coins they bring; a tap exchanges them.
                holder.setImageResource(R.id.diamond_icon, item.iconRes)
                // The tier's diamond count, shown as the plain number.
                holder.setText(R.id.diamond_number, item.diamonds.toString())
                holder.setText(R.id.price, holder.itemView.context.getString(R.string.like_box_pay_coin, item.coins.toString()))
                // The click casts host, so DiamondProduct items must only go into a list whose
                // host is a DiamondFragment; any other host throws ClassCastException on a tap.
                holder.itemView.setOnClickListener { (host as DiamondFragment).viewModel.transferDiamondToCoins(item.diamonds) }
            }
            is TagItem -> bindTag(holder, item)
            is AvatarInfo -> {
                holder.getView<ImageView>(R.id.avatar).loadImage(item.field)
                // GONE hides the frame and frees its space when the avatar is not chosen.
                holder.getView<View>(R.id.selected_frame).visibility = if (item.selected) View.VISIBLE else View.GONE
                // The row's selected state lets selector backgrounds in the layout follow the
                // choice.
                holder.itemView.isSelected = item.selected
            }
            is LanguageListItem -> bindChoice(holder, item.name, item.selected)
            is VCountryInfo -> bindChoice(
                holder, item.v_country_emoji + " " + item.v_country,
                holder.bindingAdapterPosition - headerCount() == lastCheckIndex
            )
            is PartyTextStyle -> bindChoice(holder, item.text, item.selected)
            is ReceivedGiftItem -> bindGift(holder, item.gift_info, item.gift_num)
            is Gift -> bindGift(holder, item, item.gift_num)
            is com.sylabex.party.entity.CpGiftWallItem -> bindGift(holder, item.gift, item.num)
            is PartyFollowUser -> bindUser(holder, item.user_info, null)
            is UserInfo -> bindUser(holder, item, null)
            is CharismaCounterRankInfo -> {
                // The score goes into the extra line that bindUser shows, e.g. 120 shows as "120".
                bindUser(holder, item.user_info, item.score.toString())
                // Each rank row gets its own listener, built with this adapter and the row's item.
                holder.itemView.setOnClickListener(CharismaRankDialogClickListener(this, item, 0))
            }
            is VisitorListNewBean -> bindVisitor(holder, item)
            is ChatRequestBean -> {
                // A chat request (the chat tab's Requests page): the sender's photo, name and message; a tap opens the chat.
                holder.getView<ImageView>(R.id.avatar).loadImage(item.portraitUrl)
                holder.setText(R.id.name_text, item.title)
                // A null latest message shows as an empty line rather than the text "null".
                holder.setText(R.id.extra, item.latestMessage ?: "")
            }
            is PartyRoom -> bindRoom(holder, item)
            is Pair<*, *> -> bindRoom(holder, item.first as PartyRoom)
            is PartyActivitiesBanner -> {
                // The room's game list (GameListDialog): a tap opens the game as its banner type says.
                holder.getView<ImageView>(R.id.avatar).loadImage(item.thumbnail)
                holder.setText(R.id.name_text, item.name)
                // The tap reports "game_page" as the source of the open.
                holder.itemView.setOnClickListener { com.sylabex.party.BannerReporter.openBanner(item, "game_page") }
            }
            is DailyTaskItemInfo -> {
                holder.setText(R.id.title, item.task_title)
                holder.setText(R.id.desc, item.task_desc)
                // The reward is shown with a leading plus, e.g. 5 shows as "+5".
                holder.setText(R.id.reward, "+" + item.obtain_green_diamond)
                // claim_status 0: not done yet, the row click goes to it; 1: reward ready, the row click claims it; 2: claimed.
                holder.getView<TextView>(R.id.claim).isEnabled = item.claim_status == 1 || item.claim_status == 0
                // For example, status 2 shows the claimed text on a disabled button. An unknown
                // status such as 3 shows the claim text but stays disabled, because only 0 and 1
                // enable it.
                holder.setText(R.id.claim, when (item.claim_status) { 0 -> R.string.party_task_go; 2 -> R.string.common_claimed; else -> R.string.party_task_claim })
            }
            is RedemptionRecordItemInfo -> {
                holder.setText(R.id.title, item.resource_name)
                // create_time is shown as the server sends it, with no formatting.
                holder.setText(R.id.time, item.create_time)
            }
            is String -> holder.getView<ImageView>(R.id.picture).loadImage(item)
        }
    }

    /**
     * Subtracted from an adapter position to get a data index. For example, with a header, the row
     * at position 3 is data index 2.
     */
    private fun headerCount(): Int = if (hasHeaderLayout()) 1 else 0

    /**
     * The goal's selected flag drives four things at once: the container, the text, the font
     * weight and the check icon. A rebind after the flag changes brings them all back in line.
     */
    private fun bindGoal(holder: BaseViewHolder, goal: RelationshipGoal) {
        val container = holder.getView<ViewGroup>(R.id.goal_root)
        val nameText = holder.getView<TextView>(R.id.goal_name)
        val iconView = holder.getView<ImageView>(R.id.goal_icon)
        nameText.text = goal.translation
        val selected = goal.selected
        container.isSelected = selected
        nameText.isSelected = selected
        nameText.typeface = if (selected) mediumTypeface else Typeface.DEFAULT
        iconView.setImageResource(if (selected) R.mipmap.chat_select_on else R.mipmap.chat_select_off)
        // Goal editors (MultiCallbackAdapter hosts) pick one goal; the orientation steps
        // (SliderPositionListener hosts) pick several.
        val listener = if (host is SliderPositionListener) {
            GoalClickListener(this, goal, holder, nameText, iconView, 4)
        } else {
            GoalClickListener(this, goal, container, nameText, iconView, 1)
        }
        container.setOnClickListener(listener)
    }

    private fun bindDiamondHistory(holder: BaseViewHolder, item: DiamondHistory) {
        // Amounts keep the sign the server gives; positive ones get a "+".
        val amount = if (item.diamonds > 0) "+" + item.diamonds else item.diamonds.toString()
        // The setters chain, so one holder call fills the title, balance, time, amount and icon.
        holder.setText(R.id.title, item.action)
            .setText(R.id.balance, holder.itemView.context.getString(R.string.balance_number, item.account_balances))
            .setText(R.id.time, item.time)
            .setText(R.id.diamond_num, amount)
            .setImageResource(R.id.icon, R.drawable.icon_coins)
    }

    private fun bindTag(holder: BaseViewHolder, tag: TagItem) {
        val state = holder.getView<TextView>(R.id.tag_text)
        state.text = tag.tag_name
        state.isSelected = tag.isSelected
        holder.itemView.isSelected = tag.isSelected
        // A new listener per bind captures this row's tag and views, so a recycled row never acts
        // on the previous tag.
        holder.itemView.setOnClickListener(ClickActionListener(this, tag, holder, state, 3))
    }

    /**
     * One binder serves the language, country and price rows; checked sets the text, the row and
     * the check mark together.
     */
    private fun bindChoice(holder: BaseViewHolder, text: CharSequence?, checked: Boolean) {
        val title = holder.getView<TextView>(R.id.name_text)
        title.text = text
        title.isSelected = checked
        holder.itemView.isSelected = checked
        // INVISIBLE rather than GONE keeps the check mark's space, so text does not shift between
        // checked and unchecked rows.
        holder.getView<View>(R.id.check).visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A null gift gives an empty name and passes null to loadImage; the count is still shown.
     */
    private fun bindGift(holder: BaseViewHolder, gift: Gift?, count: Int) {
        holder.getView<ImageView>(R.id.icon).loadImage(gift?.thumbnail)
        holder.setText(R.id.name_text, gift?.name ?: "")
        // The count is shown as a multiplier, e.g. 3 shows as "x3".
        holder.setText(R.id.count, "x$count")
    }

    /**
     * A null user shows an empty name.
     */
    private fun bindUser(holder: BaseViewHolder, user: UserInfo?, extra: String?) {
        holder.getView<ImageView>(R.id.avatar).loadImage(user?.avatar)
        holder.setText(R.id.name_text, user?.nickname ?: "")
        holder.setText(R.id.extra, extra ?: "")
        // A null extra hides the line completely, so plain user rows show no empty gap.
        holder.setGone(R.id.extra, extra == null)
    }

    private fun bindVisitor(holder: BaseViewHolder, item: VisitorListNewBean) {
        // Visitor rows reuse the user layout, then show the two action buttons that other user
        // rows keep hidden.
        bindUser(holder, item.user_info, null)
        // Chat (0) and like (1) buttons, which only visitors' rows show; a long press opens the visitor's profile (2).
        holder.setGone(R.id.action_chat, false)
        holder.setGone(R.id.action_like, false)
        holder.getView<View>(R.id.action_chat).setOnClickListener(VisitorFragmentClickListener(this, item, 0))
        holder.getView<View>(R.id.action_like).setOnClickListener(VisitorFragmentClickListener(this, item, 1))
        // Returning true consumes the long press, so a normal click does not also fire on release.
        holder.itemView.setOnLongClickListener { v ->
            VisitorFragmentClickListener(this, item, 2).onClick(v)
            true
        }
    }

    private fun bindRoom(holder: BaseViewHolder, room: PartyRoom) {
        // The picture comes from the room's first mic user, and it is null when that user info is
        // missing.
        holder.getView<ImageView>(R.id.avatar).loadImage(room.first_mic_user_info?.avatar)
        holder.setText(R.id.name_text, room.getName() ?: "")
    }

    /** Photo slots: filled ones show the photo (the uploaded file id, or the local cut while it uploads). */
    private fun bindPhotoSlot(holder: BaseViewHolder, bean: UploadPictureBean) {
        // The data index is used both for the slot rules below and for the listeners, e.g. the
        // first data slot is 0 even when a header is present.
        val position = holder.bindingAdapterPosition - headerCount()
        // A non-empty file id wins. For example, when the file id is "" and cutPath is set, the
        // local cut is shown; when both are empty, the slot is empty.
        val source = bean.filedId?.takeIf { it.isNotEmpty() } ?: bean.cutPath
        val filled = !source.isNullOrEmpty()
        // Puts the bean on the row view, for code that holds only the view.
        holder.itemView.tag = bean
        // This uses the adapter position, which includes the header, because getItemViewType
        // subtracts the header itself before asking getDefItemViewType.
        when (getItemViewType(holder.bindingAdapterPosition)) {
            ROW_PHOTO_PROFILE -> {
                val image = holder.getView<ImageView>(R.id.image)
                val addIcon = holder.getView<ImageView>(R.id.add_icon)
                // Empty slots clear the image, so a recycled row does not keep showing the
                // previous slot's photo.
                if (filled) image.loadImage(source) else image.setImageDrawable(null)
                addIcon.visibility = if (filled) View.GONE else View.VISIBLE
                // The drag handle shows only on filled slots after the first. For example, a
                // filled slot 0 has none, and a filled slot 2 has one.
                holder.getView<View>(R.id.iv_drag).visibility = if (filled && position > 0) View.VISIBLE else View.GONE
                // The upload's spinner (ProfileImageLoadRunnable) ends with the bound photo; a filled slot keeps its delete mark.
                holder.setGone(R.id.pag_image, true)
                holder.setGone(R.id.dele_button, !filled)
                // A filled slot changes (cover) or deletes its photo; an empty one uploads.
                holder.itemView.setOnClickListener(
                    if (filled) TipsClickHandler(position, this, image, addIcon)
                    else FamilyViewClickListener(this, image, position, holder, addIcon, 1)
                )
                holder.itemView.setOnLongClickListener(PhotoLongClickListener(this, position, holder))
            }
            ROW_PHOTO_FOUR -> {
                val picture = holder.getView<ImageView>(R.id.picture)
                if (filled) picture.loadImage(source) else picture.setImageDrawable(null)
                holder.setGone(R.id.loading, true)
                holder.setGone(R.id.iv_image, true)
                // The delete mark is hidden for empty slots and for slot 0, so the main photo
                // cannot be removed from this layout.
                holder.setGone(R.id.deleteBg, !filled || position == 0)
                holder.setGone(R.id.defaultIcon, filled)
                holder.setGone(R.id.defaultTip, filled)
                holder.setGone(R.id.addIcon, filled)
                // Only slot 0 carries the main tag.
                holder.setGone(R.id.mainTag, position != 0)
                // A defaultIcon of 0 sets nothing, so the layout's own icon stays.
                if (bean.defaultIcon != 0) holder.setImageResource(R.id.defaultIcon, bean.defaultIcon)
                holder.setText(R.id.defaultTip, bean.defaultTip)
            }
            ROW_PHOTO_STEP_FOUR -> {
                val icon = holder.getView<ImageView>(R.id.icon_picture)
                if (filled) icon.loadImage(source) else icon.setImageDrawable(null)
                holder.setGone(R.id.loading_view, true)
                holder.setGone(R.id.iv_image, true)
                holder.setGone(R.id.cover_mask, true)
                holder.setGone(R.id.replace_pic_btn, !filled)
                // Like the four-photo layout, slot 0 gets no close button.
                holder.setGone(R.id.close, !filled || position == 0)
                holder.setGone(R.id.default_tip, filled)
                holder.setGone(R.id.default_icon, filled)
                if (bean.defaultIcon != 0) holder.setImageResource(R.id.default_icon, bean.defaultIcon)
                holder.setText(R.id.default_tip, bean.defaultTip)
            }
            else -> {
                val photo = holder.getView<ImageView>(R.id.iv_photo)
                if (filled) photo.loadImage(source) else photo.setImageDrawable(null)
                holder.setGone(R.id.loading, true)
                holder.setGone(R.id.iv_loading, true)
                holder.setGone(R.id.ic_delete, !filled)
                holder.setGone(R.id.iv_check, !filled)
                holder.setGone(R.id.iv_tip, filled)
                holder.setGone(R.id.tv_a, filled)
            }
        }
    }

    /**
     * View type ids. Each value only has to be distinct among them, and ROW_PHOTO_URL is also the
     * layout fallback in onCreateDefViewHolder.
     */
    companion object {
        private const val ROW_PHOTO_PROFILE = 1
        private const val ROW_PHOTO_FOUR = 2
        private const val ROW_PHOTO_STEP_FOUR = 3
        private const val ROW_PHOTO_STEP_NEW = 4
        private const val ROW_GOAL = 5
        private const val ROW_DIAMOND_HISTORY = 6
        private const val ROW_TAG = 7
        private const val ROW_AVATAR = 8
        private const val ROW_LANGUAGE = 9
        private const val ROW_COUNTRY = 10
        private const val ROW_GIFT = 11
        private const val ROW_USER = 12
        private const val ROW_ROOM = 13
        private const val ROW_TASK = 14
        private const val ROW_RECORD = 15
        private const val ROW_PRICE = 16
        private const val ROW_PHOTO_URL = 17
        private const val ROW_VISITOR = 18
        private const val ROW_DIAMOND_EXCHANGE = 19

        /** A click on a visitor row's button, counted on the friend request page. */
        @JvmStatic
        fun trackFriendRequestClick(element: String) {
            // Each call builds a new event and sends it at once, tagged with the friend request
            // page, the element and the social campaign.
            GAEvent("click").apply {
                setPageName("friend_request")
                setPageElement(element)
                setCampaign("social")
            }.track()
        }
    }
}

/*
 * Shows a list of gifts in one of several item styles and reacts when one is tapped. The
 * constructor's viewType chooses the layout passed to BaseGiftAdapter, the branch bindGiftItem
 * uses to fill each row, and the source tag onItemClick sends. convert passes every row straight
 * to bindGiftItem. Rows are marked selected by comparing the holder's adapterPosition with the
 * base class's selectedPosition. A click posts a GiftPayload through EventCenter and, when the
 * gift has a fileid, asks DataPreLoader to preload that file. Types 3 and the default build their
 * binding by finding each child view, and throw if one is absent.
 */
package app.gift.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.e_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.R
import com.sylabex.ofo.business.login.entity.MemberGroupInfo
import com.sylabex.party.GiftPayload
import com.sylabex.party.entity.Gift
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PartyBioMentionHelper
import app.eventbus.EventCenter
import image.loadImageSimple
import app.ui.binding.AvatarCardBinding3
import app.ui.binding.AvatarItemBinding
import app.ui.binding.ItemGiftAvatarBinding
import app.ui.binding.PartyCardBinding
import app.util.ViewFinder

// The view type selects both the item layout and the way a gift is bound to it.
class GiftAdapter(val viewType: Int) : BaseGiftAdapter(
    layoutRes = when (viewType) {
        /**
         * viewType 0 has no case of its own here, so it uses the else resource, as does any value
         * outside 1–6. Types 2 and 4 use the same resource value as the default.
         */
        1 -> 2131559696
        2 -> 2131559726
        3 -> 2131559724
        4 -> 2131559726
        5 -> 2131559760
        6 -> 2131559767
        else -> 2131559726
    }
) {
    // Every branch runs the same steps and differs only in the tag put into GiftPayload: 0
    // "partner", 1 "bag", 2 "cp", 3 "frame", 4 "gift", 5 "privilege", anything else "ring". The
    // tag mapping is separate from the layout mapping, so for example viewType 6 posts "ring".
    override fun onItemClick(position: Int) {
        when (viewType) {
            0 -> {
                // The base click handling runs before the bounds check, so it still happens for a
                // position that is then rejected.
                super.onItemClick(position)
                // Stops before indexing data when the position is out of range. For example, with
                // 5 gifts, position 5 or -1 returns here.
                if (position < 0 || position >= data.size) {
                    return
                }
                // The element is cast to a nullable Gift, so a null entry posts nothing and
                // preloads nothing.
                val gift = data[position] as Gift?
                if (gift != null) {
                    // The event is posted before the preload request. The preload is skipped when
                    // fileid is null or empty, and md5 is passed along with fileid.
                    EventCenter.getDefault().post(GiftPayload(gift, "partner"))
                    if (!TextUtils.isEmpty(gift.fileid)) {
                        DataPreLoader.instance.preload(gift.fileid, gift.md5)
                    }
                }
            }
            // Same steps as case 0, tagged "bag".
            1 -> {
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift2 = data[position] as Gift?
                if (gift2 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift2, "bag"))
                    if (!TextUtils.isEmpty(gift2.fileid)) {
                        DataPreLoader.instance.preload(gift2.fileid, gift2.md5)
                    }
                }
            }
            // Same steps as case 0, tagged "cp".
            2 -> {
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift3 = data[position] as Gift?
                if (gift3 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift3, "cp"))
                    if (!TextUtils.isEmpty(gift3.fileid)) {
                        DataPreLoader.instance.preload(gift3.fileid, gift3.md5)
                    }
                }
            }
            // Same steps as case 0, tagged "frame".
            3 -> {
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift4 = data[position] as Gift?
                if (gift4 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift4, "frame"))
                    if (!TextUtils.isEmpty(gift4.fileid)) {
                        DataPreLoader.instance.preload(gift4.fileid, gift4.md5)
                    }
                }
            }
            // Same steps as case 0, tagged "gift".
            4 -> {
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift5 = data[position] as Gift?
                if (gift5 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift5, "gift"))
                    if (!TextUtils.isEmpty(gift5.fileid)) {
                        DataPreLoader.instance.preload(gift5.fileid, gift5.md5)
                    }
                }
            }
            // Same steps as case 0, tagged "privilege".
            5 -> {
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift6 = data[position] as Gift?
                if (gift6 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift6, "privilege"))
                    if (!TextUtils.isEmpty(gift6.fileid)) {
                        DataPreLoader.instance.preload(gift6.fileid, gift6.md5)
                    }
                }
            }
            else -> {
                // Used for every viewType not listed above, tagged "ring".
                super.onItemClick(position)
                if (position < 0 || position >= data.size) {
                    return
                }
                val gift7 = data[position] as Gift?
                if (gift7 != null) {
                    EventCenter.getDefault().post(GiftPayload(gift7, "ring"))
                    if (!TextUtils.isEmpty(gift7.fileid)) {
                        DataPreLoader.instance.preload(gift7.fileid, gift7.md5)
                    }
                }
            }
        }
    }

    // Fills one row for the current viewType. Types 0, 2, 4 and 5 bind through
    // ItemGiftAvatarBinding. Type 1 uses only holder lookups by id. Type 3 and the default
    // assemble a binding from views they find one at a time.
    fun bindGiftItem(helper: BaseViewHolder, gift: Gift) {
        // Id reported when a hand-bound layout lacks a required child view.
        var missingId = 2131363485
        when (viewType) {
            0 -> {
                val binding = ItemGiftAvatarBinding.bind(helper.itemView)
                // Locked gifts are dimmed in two levels: icon, title and content to 0.4, and the
                // root separately to 0.7 further down.
                val locked = gift.locked()
                val alpha = if (locked) 0.4f else 1.0f
                val icon = binding.avatarView as ImageView
                icon.alpha = alpha
                val title = binding.titleView as TextView
                title.alpha = alpha
                (binding.contentView as LinearLayout).alpha = alpha
                // The header row, when present, is subtracted so the adapter position is compared
                // as an index into data. For example, with a header, adapter position 3 matches
                // selectedPosition == 2.
                title.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                val root = binding.rootView as FrameLayout
                // Uses the same header-adjusted comparison as the title, so title and root are
                // always selected together.
                root.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                // Focus is requested and e_2.O runs on the icon only for the selected row.
                if (root.isSelected) {
                    root.requestFocus()
                    e_2.O(icon, 0.86f, 200L)
                }
                // setText returns the holder, which lets the name and price calls chain.
                helper.setText(R.id.tv_name, gift.name).setText(R.id.tv_price, gift.price.toString())
                // A price of zero or less hides the whole price row. For example, a gift priced 0
                // shows only its name.
                helper.setGone(R.id.ll_price, gift.price <= 0)
                val cornerMark = gift.corner_mark
                val corner = binding.nameView as ImageView
                // The corner mark is shown only for a non-null, non-empty value. Otherwise it is
                // set to 8 (GONE), so a reused holder does not keep the mark from an earlier gift.
                if (cornerMark != null && cornerMark.length != 0) {
                    corner.visibility = 0
                    loadImageSimple(gift.corner_mark, corner)
                } else {
                    corner.visibility = 8
                }
                val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                loadImageSimple(gift.thumbnail, portrait)
                val maskLock = binding.iconView as ImageView
                // Visibility 0 is VISIBLE and 8 is GONE, so the lock mask appears only for locked
                // gifts.
                maskLock.visibility = if (locked) 0 else 8
                root.alpha = if (locked) 0.7f else 1.0f
                // Types 0 and 2 always hide the member medal and its frame. Types 4 and 5 decide
                // from group_member_level.
                val memberInfo = AvatarItemBinding.bind(binding.footerView.root)
                memberInfo.asFrameLayout().visibility = 8
                val memberFrame = binding.listView as FrameLayout
                memberFrame.visibility = 8
            }
            1 -> {
                // In this type, selection compares adapterPosition with selectedPosition directly,
                // without subtracting a header row.
                helper.itemView.isSelected = helper.adapterPosition == selectedPosition
                if (helper.itemView.isSelected) {
                    helper.itemView.requestFocus()
                    e_2.O(helper.getView<View>(R.id.iv_portrait), 0.86f, 200L)
                }
                helper.getView<View>(R.id.tv_name).isSelected = helper.adapterPosition == selectedPosition
                helper.setText(R.id.tv_name, gift.name)
                // isNormal picks which price is shown and also which price decides hiding. A
                // non-normal gift with real_price 0 hides the row even when price is positive.
                helper.setText(R.id.tv_price, (if (gift.isNormal()) gift.price else gift.real_price).toString())
                helper.setGone(R.id.ll_price, if (gift.isNormal()) gift.price <= 0 else gift.real_price <= 0)
                val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                loadImageSimple(gift.thumbnail, portrait)
                val textView = helper.getView<TextView>(R.id.tv_vt)
                val context = textView.context
                val validDays = gift.valid_days
                // The valid-days count chooses the singular string when it is 1 or less and the
                // plural otherwise; it is also passed as the format argument. For example, 1 gives
                // the singular text and 7 the plural. A value of 0 or below also takes the
                // singular text.
                textView.text = context.getString(if (validDays <= 1) R.string.bag_gift_days_latin else R.string.bag_gift_days_latin_plural, validDays)
                // The valid-days label is shown only for gifts that are neither ring nor normal.
                textView.visibility = if (!gift.isRing() && !gift.isNormal()) 0 else 8
                // The count is prefixed with a multiplication sign, so num 3 shows as "×3".
                helper.getView<TextView>(R.id.tv_countForNumbers).text = "×" + gift.num
            }
            2 -> {
                // Binds exactly like type 0, including hiding the member medal.
                val binding = ItemGiftAvatarBinding.bind(helper.itemView)
                val locked = gift.locked()
                val alpha = if (locked) 0.4f else 1.0f
                val icon = binding.avatarView as ImageView
                icon.alpha = alpha
                val title = binding.titleView as TextView
                title.alpha = alpha
                (binding.contentView as LinearLayout).alpha = alpha
                title.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                val root = binding.rootView as FrameLayout
                root.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                if (root.isSelected) {
                    root.requestFocus()
                    e_2.O(icon, 0.86f, 200L)
                }
                helper.setText(R.id.tv_name, gift.name).setText(R.id.tv_price, gift.price.toString())
                helper.setGone(R.id.ll_price, gift.price <= 0)
                val cornerMark = gift.corner_mark
                val corner = binding.nameView as ImageView
                if (cornerMark != null && cornerMark.length != 0) {
                    corner.visibility = 0
                    loadImageSimple(gift.corner_mark, corner)
                } else {
                    corner.visibility = 8
                }
                val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                loadImageSimple(gift.thumbnail, portrait)
                val maskLock = binding.iconView as ImageView
                maskLock.visibility = if (locked) 0 else 8
                root.alpha = if (locked) 0.7f else 1.0f
                val memberInfo = AvatarItemBinding.bind(binding.footerView.root)
                memberInfo.asFrameLayout().visibility = 8
                val memberFrame = binding.listView as FrameLayout
                memberFrame.visibility = 8
            }
            3 -> {
                // Each required child is looked up in turn, and the nesting stops at the first
                // null. missingId then holds that child's id, and control falls through to the
                // throw below. If the corner view is absent, missingId keeps its starting value.
                val itemView = helper.itemView
                val icon = ViewFinder.findChildViewById(R.id.iv_portrait, itemView) as ImageView?
                if (icon != null) {
                    val corner = ViewFinder.findChildViewById(2131363485, itemView) as ImageView?
                    if (corner != null) {
                        // Set before the mask lookup, so a missing mask is reported by this id.
                        missingId = 2131363581
                        val maskLock = ViewFinder.findChildViewById(2131363581, itemView) as ImageView?
                        if (maskLock != null) {
                            val priceLayout = ViewFinder.findChildViewById(R.id.ll_price, itemView) as LinearLayout?
                            if (priceLayout != null) {
                                val nameView = ViewFinder.findChildViewById(R.id.tv_name, itemView) as TextView?
                                if (nameView != null) {
                                    val priceView = ViewFinder.findChildViewById(R.id.tv_price, itemView) as TextView?
                                    if (priceView != null) {
                                        val validTimeView = ViewFinder.findChildViewById(R.id.tv_vt, itemView) as TextView?
                                        if (validTimeView != null) {
                                            // The binding wraps the views just found. Below, its
                                            // root gets the 0.7 lock alpha and is checked for
                                            // selection.
                                            val binding = PartyCardBinding(itemView as ConstraintLayout, icon, corner, maskLock,
                                                priceLayout, nameView, priceView, validTimeView)
                                            val locked = gift.locked()
                                            val alpha = if (locked) 0.4f else 1.0f
                                            icon.alpha = alpha
                                            nameView.alpha = alpha
                                            priceLayout.alpha = alpha
                                            // The lock mask shows only when locked, as in the
                                            // binding-based types.
                                            maskLock.visibility = if (locked) 0 else 8
                                            binding.asConstraintLayout().alpha = if (locked) 0.7f else 1.0f
                                            // Selection is written onto itemView using the raw
                                            // adapterPosition, then read back through the
                                            // binding's root on the next line to decide on focus.
                                            helper.itemView.isSelected = helper.adapterPosition == selectedPosition
                                            if (binding.asConstraintLayout().isSelected) {
                                                binding.asConstraintLayout().requestFocus()
                                                e_2.O(icon, 0.86f, 200L)
                                            }
                                            helper.getView<View>(R.id.tv_name).isSelected = helper.adapterPosition == selectedPosition
                                            helper.setText(R.id.tv_name, gift.name)
                                                .setText(R.id.tv_price, gift.price.toString())
                                            helper.setGone(R.id.ll_price, gift.price <= 0)
                                            val cornerMark = gift.corner_mark
                                            if (cornerMark != null && cornerMark.length != 0) {
                                                corner.visibility = 0
                                                loadImageSimple(gift.corner_mark, corner)
                                            } else {
                                                corner.visibility = 8
                                            }
                                            val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                                            loadImageSimple(gift.thumbnail, portrait)
                                            val textView = helper.getView<TextView>(R.id.tv_vt)
                                            val context = textView.context
                                            val validDays = gift.valid_days
                                            textView.text = context.getString(if (validDays <= 1) R.string.bag_gift_days_latin
                                                else R.string.bag_gift_days_latin_plural, validDays)
                                            // A successful bind returns here, so the throw below
                                            // runs only when a child was missing.
                                            return
                                        }
                                        missingId = R.id.tv_vt
                                    } else {
                                        missingId = R.id.tv_price
                                    }
                                } else {
                                    missingId = R.id.tv_name
                                }
                            } else {
                                missingId = R.id.ll_price
                            }
                        }
                    }
                } else {
                    missingId = R.id.iv_portrait
                }
                // getResourceName turns the recorded id into its resource name for the message.
                // The NullPointerException ends the bind, so one missing child fails the whole
                // row.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            4 -> {
                // Binds like type 0 up to the lock mask, then shows the group medal and its frame
                // according to the gift.
                val binding = ItemGiftAvatarBinding.bind(helper.itemView)
                val locked = gift.locked()
                val alpha = if (locked) 0.4f else 1.0f
                val icon = binding.avatarView as ImageView
                icon.alpha = alpha
                val title = binding.titleView as TextView
                title.alpha = alpha
                (binding.contentView as LinearLayout).alpha = alpha
                title.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                val root = binding.rootView as FrameLayout
                root.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                if (root.isSelected) {
                    root.requestFocus()
                    e_2.O(icon, 0.86f, 200L)
                }
                helper.setText(R.id.tv_name, gift.name).setText(R.id.tv_price, gift.price.toString())
                helper.setGone(R.id.ll_price, gift.price <= 0)
                val cornerMark = gift.corner_mark
                val corner = binding.nameView as ImageView
                if (cornerMark != null && cornerMark.length != 0) {
                    corner.visibility = 0
                    loadImageSimple(gift.corner_mark, corner)
                } else {
                    corner.visibility = 8
                }
                val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                loadImageSimple(gift.thumbnail, portrait)
                val maskLock = binding.iconView as ImageView
                maskLock.visibility = if (locked) 0 else 8
                root.alpha = if (locked) 0.7f else 1.0f
                val memberInfo = AvatarItemBinding.bind(binding.footerView.root)
                // A level of zero or more shows the medal, with that level marked as in_group. A
                // negative level such as -1 hides it.
                if (gift.group_member_level >= 0) {
                    memberInfo.asFrameLayout().visibility = 0
                    PartyBioMentionHelper.bindGroupMedal(memberInfo, MemberGroupInfo(level = gift.group_member_level, in_group = true), 16.0f, 5.0f, false, false)
                } else {
                    memberInfo.asFrameLayout().visibility = 8
                }
                val memberFrame = binding.listView as FrameLayout
                val view = memberInfo.asFrameLayout()
                // The frame follows the medal's visibility. A colorful gift then hides the frame
                // regardless, even when the medal is shown.
                memberFrame.visibility = if (view.visibility == 0) 0 else 8
                if (gift.is_colorful_gift) {
                    memberFrame.visibility = 8
                }
            }
            5 -> {
                // Binds like type 4 except that it re-reads gift.locked() at each use and has no
                // colorful-gift override for the frame.
                val binding = ItemGiftAvatarBinding.bind(helper.itemView)
                val alpha = if (gift.locked()) 0.4f else 1.0f
                val icon = binding.avatarView as ImageView
                icon.alpha = alpha
                val title = binding.titleView as TextView
                title.alpha = alpha
                (binding.contentView as LinearLayout).alpha = alpha
                title.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                val root = binding.rootView as FrameLayout
                root.isSelected = helper.adapterPosition - (if (hasHeaderLayout()) 1 else 0) == selectedPosition
                if (root.isSelected) {
                    root.requestFocus()
                    e_2.O(icon, 0.86f, 200L)
                }
                helper.setText(R.id.tv_name, gift.name).setText(R.id.tv_price, gift.price.toString())
                helper.setGone(R.id.ll_price, gift.price <= 0)
                val cornerMark = gift.corner_mark
                val corner = binding.nameView as ImageView
                if (cornerMark != null && cornerMark.length != 0) {
                    corner.visibility = 0
                    loadImageSimple(gift.corner_mark, corner)
                } else {
                    corner.visibility = 8
                }
                val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                loadImageSimple(gift.thumbnail, portrait)
                // Binds the same itemView a second time. The lock mask, root alpha and member
                // views below are reached through this second binding.
                val lockBinding = ItemGiftAvatarBinding.bind(helper.itemView)
                val maskLock = lockBinding.iconView as ImageView
                maskLock.visibility = if (gift.locked()) 0 else 8
                (lockBinding.rootView as FrameLayout).alpha = if (gift.locked()) 0.7f else 1.0f
                val memberInfo = AvatarItemBinding.bind(lockBinding.footerView.root)
                if (gift.group_member_level >= 0) {
                    memberInfo.asFrameLayout().visibility = 0
                    PartyBioMentionHelper.bindGroupMedal(memberInfo, MemberGroupInfo(level = gift.group_member_level, in_group = true), 16.0f, 5.0f, false, false)
                } else {
                    memberInfo.asFrameLayout().visibility = 8
                }
                val memberFrame = lockBinding.listView as FrameLayout
                val view = memberInfo.asFrameLayout()
                // The frame is shown exactly when the medal is shown; nothing later overrides it.
                memberFrame.visibility = if (view.visibility == 0) 0 else 8
            }
            else -> {
                // Builds a binding by hand like type 3, but looks up no lock mask and applies no
                // lock dimming. Selection uses the raw adapterPosition.
                val itemView = helper.itemView
                val icon = ViewFinder.findChildViewById(R.id.iv_portrait, itemView) as ImageView?
                if (icon != null) {
                    // If this lookup fails, missingId still holds its starting value, which is
                    // this same corner id.
                    val corner = ViewFinder.findChildViewById(2131363485, itemView) as ImageView?
                    if (corner != null) {
                        val priceLayout = ViewFinder.findChildViewById(R.id.ll_price, itemView) as LinearLayout?
                        if (priceLayout != null) {
                            val nameView = ViewFinder.findChildViewById(R.id.tv_name, itemView) as TextView?
                            if (nameView != null) {
                                val priceView = ViewFinder.findChildViewById(R.id.tv_price, itemView) as TextView?
                                if (priceView != null) {
                                    val validTimeView = ViewFinder.findChildViewById(R.id.tv_vt, itemView) as TextView?
                                    if (validTimeView != null) {
                                        val bind = AvatarCardBinding3(itemView as ConstraintLayout, icon, corner, priceLayout,
                                            nameView, priceView, validTimeView)
                                        helper.itemView.isSelected = helper.adapterPosition == selectedPosition
                                        if (bind.asConstraintLayout().isSelected) {
                                            bind.asConstraintLayout().requestFocus()
                                            e_2.O(icon, 0.86f, 200L)
                                        }
                                        helper.getView<View>(R.id.tv_name).isSelected = helper.adapterPosition == selectedPosition
                                        helper.setText(R.id.tv_name, gift.name)
                                            .setText(R.id.tv_price, gift.price.toString())
                                        helper.setGone(R.id.ll_price, gift.price <= 0)
                                        val cornerMark = gift.corner_mark
                                        if (cornerMark != null && cornerMark.length != 0) {
                                            corner.visibility = 0
                                            loadImageSimple(gift.corner_mark, corner)
                                        } else {
                                            corner.visibility = 8
                                        }
                                        val portrait = helper.getView<ImageView>(R.id.iv_portrait)
                                        loadImageSimple(gift.thumbnail, portrait)
                                        // A successful bind returns here, so the throw below runs
                                        // only when a child was missing.
                                        return
                                    }
                                    missingId = R.id.tv_vt
                                } else {
                                    missingId = R.id.tv_price
                                }
                            } else {
                                missingId = R.id.tv_name
                            }
                        } else {
                            missingId = R.id.ll_price
                        }
                    }
                } else {
                    missingId = R.id.iv_portrait
                }
                // Reports the first missing child by resource name and aborts the bind, as in type
                // 3.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    // Every branch makes the same call, so the real choice by viewType happens inside
    // bindGiftItem.
    override fun convert(helper: BaseViewHolder, item: Gift) {
        when (viewType) {
            0 -> bindGiftItem(helper, item)
            1 -> bindGiftItem(helper, item)
            2 -> bindGiftItem(helper, item)
            3 -> bindGiftItem(helper, item)
            4 -> bindGiftItem(helper, item)
            5 -> bindGiftItem(helper, item)
            else -> bindGiftItem(helper, item)
        }
    }
}

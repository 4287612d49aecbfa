/*
 * One adapter serves seven screens. Each public constructor fixes a type code, the host screen, a
 * row layout and a starting selection, and convert then binds each row according to that type. The
 * type decides how both item and host are cast, so the data and the host must match the
 * constructor that built the adapter. In most types selectedPosition marks the highlighted row,
 * and every write to it redraws the whole list. C resets the selection for some types when new
 * data arrives.
 */
package com.sylabex.party.avatar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.HClient
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.util.DateUtils
import com.sylabex.party.charmcount.StartCharismaCounterDialog
import com.sylabex.party.dialog.PartyBackgroundBottomDialog
import com.sylabex.party.entity.BackgroundInfo
import com.sylabex.party.heat.HeatingCardPrice
import com.sylabex.party.heat.PartyHeatingCardPackageBottomDialog
import com.sylabex.party.matching.PartyMatchPurchaseDialog
import com.sylabex.party.redpacket.PartyPackageModel
import common.ViewFinder
import image.ImageLoader
import kotlin.jvm.internal.s_2

/**
 * The constructor is private, so a type code and its host can only be paired through the typed
 * constructors below.
 */
public class AvatarListAdapter private constructor(
    public val type: Int,
    public val host: Any,
    layoutResId: Int,
    selectedPosition: Int
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, null) {

    // For the history list (type 1) this holds the item size in pixels instead of a position.
    public var selectedPosition: Int = selectedPosition
        set(value) {
            field = value
            // This runs on every assignment, even when the value does not change, so any selection
            // rebinds all visible rows.
            notifyDataSetChanged()
        }

    /**
     * Types 6, 5 and 0 start at -1, so no row matches and none is highlighted until C or a tap
     * sets one; types 3, 4 and 2 start on row 0.
     */
    public constructor(dialog: PartyMatchPurchaseDialog) : this(6, dialog, 2131558952, -1)

    public constructor(dialog: StartCharismaCounterDialog) : this(3, dialog, 2131559705, 0)

    public constructor(dialog: PartyHeatingCardPackageBottomDialog) : this(5, dialog, 2131559633, -1)

    public constructor(dialog: AvatarHistoryActivity) : this(1, dialog, 2131559247, s_2.h(108.0f))

    public constructor(dialog: PartyBackgroundBottomDialog) : this(4, dialog, 2131559695, 0)

    public constructor(dialog: AvatarUploadPhotoActivity) : this(2, dialog, 2131559581, 0)

    public constructor(dialog: AvatarFactoryActivity) : this(0, dialog, 2131559580, -1)

    /**
     * For types 0, 5 and 6, the selection is set back to row 0 before the superclass handles the
     * list, so each new list starts with its first entry highlighted; the other types keep their
     * current selectedPosition.
     */
    public override fun C(list: MutableList<Any>?) {
        when (type) {
            0, 5, 6 -> {
                this.selectedPosition = 0
                super.C(list)
            }
            else -> {
                super.C(list)
            }
        }
    }

    protected override fun convert(helper: BaseViewHolder, item: Any) {
        val liveEventBase0 = this.host
        when (this.type) {
            0 -> {
                val mangaAvatarChoiceSettings = (item as MangaAvatarChoiceSettings)
                // A row is selected, and shows view 2131365210, only when its adapter position
                // equals selectedPosition; visibility 0 is VISIBLE and 8 is GONE.
                helper.itemView.setSelected(helper.absoluteAdapterPosition == this.selectedPosition)
                helper.getView<View>(2131365210)
                    .setVisibility(if (helper.absoluteAdapterPosition == this.selectedPosition) 0 else 8)
                val timeView = helper.getView<TextView>(2131365811)
                val days = mangaAvatarChoiceSettings.days
                // A days value of -1 gives a fixed string with no number. A value of exactly 1
                // uses one format resource and any other count uses another, each filled with
                // days, so 1 and 30 read from different strings.
                timeView.text = if (days != -1) {
                    if (days != 1) {
                        (liveEventBase0 as AvatarFactoryActivity).getString(2131886295, mangaAvatarChoiceSettings.days)
                    } else {
                        (liveEventBase0 as AvatarFactoryActivity).getString(2131886294, mangaAvatarChoiceSettings.days)
                    }
                } else {
                    (liveEventBase0 as AvatarFactoryActivity).getString(2131887759)
                }
                helper.getView<TextView>(2131362516).text = mangaAvatarChoiceSettings.price.toString()
            }
            1 -> {
                // Here selectedPosition is not compared with row positions; it is applied as the
                // image's width and height, so every thumbnail is square.
                val avatarHistoryInfo = (item as AvatarHistoryInfo)
                helper.getView<View>(2131365209).setVisibility(8)
                val imageView = helper.getView<ImageView>(2131363260)
                ImageLoader.loadFile(imageView, avatarHistoryInfo.fileid)
                val layoutParams = imageView.getLayoutParams()
                layoutParams.width = this.selectedPosition
                layoutParams.height = layoutParams.width
                imageView.setLayoutParams(layoutParams)
                // An expire_ts of -2 hides this label and view 2131365714, and -1 shows a fixed
                // string; any other value, with null taken as 0, is formatted by
                // DateUtils.formatExpireTime.
                helper.getView<View>(2131365834)
                    .setVisibility(if (avatarHistoryInfo.expire_ts != -2L) 0 else 8)
                val viewHolder = helper.getView<TextView>(2131365834)
                viewHolder.text = if (avatarHistoryInfo.expire_ts != -1L) {
                    DateUtils.formatExpireTime(helper.itemView.getContext(), avatarHistoryInfo.expire_ts ?: 0L)
                } else {
                    (liveEventBase0 as AvatarHistoryActivity).getString(2131887328)
                }
                helper.getView<View>(2131365714).visibility = if (avatarHistoryInfo.expire_ts != -2L) 0 else 8
            }
            2 -> {
                val avatarStyleConfig = (item as AvatarStyleConfig)
                val itemView = helper.itemView
                // The child views are looked up one at a time, and missingId is updated before
                // each lookup so that the exception below names the first view not found; for
                // example, if ivStyle is absent, the message carries the name of 2131363733.
                var missingId = 2131363457
                val ivClub = ViewFinder.findChildViewById(2131363457, itemView) as ImageView?
                if (ivClub != null) {
                    missingId = 2131363733
                    val ivStyle = ViewFinder.findChildViewById(2131363733, itemView) as ImageView?
                    if (ivStyle != null) {
                        missingId = 2131366110
                        val tvName = ViewFinder.findChildViewById(2131366110, itemView) as TextView?
                        if (tvName != null) {
                            val constraintLayout = itemView as ConstraintLayout
                            constraintLayout.setSelected(this.selectedPosition == helper.absoluteAdapterPosition)
                            ImageLoader.load(avatarStyleConfig.icon, ivStyle)
                            tvName.text = avatarStyleConfig.name
                            // The club marker shows only for styles that have v_club set.
                            ivClub.visibility = if (avatarStyleConfig.v_club) 0 else 8
                            return
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.getResources().getResourceName(missingId)
                )
            }
            3 -> {
                val str = item as String
                helper.itemView.setSelected(helper.absoluteAdapterPosition == this.selectedPosition)
                val view2 = helper.getView<TextView>(2131365763)
                view2.text = str
                // The selected row's text is set bold (style 1) and every other row's text normal
                // (style 0).
                view2.setTypeface(null, if (this.selectedPosition == helper.absoluteAdapterPosition) 1 else 0)
            }
            4 -> {
                val backgroundInfo = item as BackgroundInfo
                val ephemeral3 = helper.itemView
                var missingId = 2131363414
                val imgBackground = ViewFinder.findChildViewById(2131363414, ephemeral3) as LitCornerImageView?
                if (imgBackground != null) {
                    missingId = 2131363725
                    val imgSelected = ViewFinder.findChildViewById(2131363725, ephemeral3) as LitCornerImageView?
                    if (imgSelected != null) {
                        missingId = 2131365988
                        val tvRemainDays = ViewFinder.findChildViewById(2131365988, ephemeral3) as TextView?
                        if (tvRemainDays != null) {
                            // Unlike the earlier lookups, missingId for this view is set only
                            // after the view turns out to be missing, just before control falls
                            // through to the throw.
                            val ephemeral4 = ViewFinder.findChildViewById(2131366138, ephemeral3) as TextView?
                            if (ephemeral4 != null) {
                                ephemeral3 as ConstraintLayout
                                val drawable = HClient.getContext().getResources().getDrawable(2131689938)
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, so the drawable's intrinsic size is applied first.
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                imgSelected.setVisibility(if (this.selectedPosition == helper.absoluteAdapterPosition) 0 else 8)
                                // The remaining-time label shows for the original background and
                                // for any background whose expire_info is non-empty; otherwise it
                                // is hidden.
                                tvRemainDays.setVisibility(
                                    if (backgroundInfo.isOriginal || backgroundInfo.expire_info.length > 0) 0 else 8
                                )
                                // The original background uses a bundled image and fixed strings
                                // and drops the leading icon; any other background loads its
                                // thumbnail, fills the remaining-time format with expire_info and
                                // shows the icon.
                                if (backgroundInfo.isOriginal) {
                                    imgBackground.setImageResource(2131689937)
                                    val fragment = liveEventBase0 as PartyBackgroundBottomDialog
                                    ephemeral4.setText(fragment.getString(2131887324))
                                    tvRemainDays.setText(fragment.getString(2131887759))
                                    tvRemainDays.setCompoundDrawables(null, null, null, null)
                                } else {
                                    ImageLoader.load(backgroundInfo.thumbnail, imgBackground)
                                    ephemeral4.setText(backgroundInfo.name)
                                    tvRemainDays.setText(
                                        (liveEventBase0 as PartyBackgroundBottomDialog)
                                            .getString(2131889115, backgroundInfo.expire_info)
                                    )
                                    tvRemainDays.setCompoundDrawables(drawable, null, null, null)
                                }
                                return
                            }
                            missingId = 2131366138
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + ephemeral3.getResources().getResourceName(missingId)
                )
            }
            5 -> {
                val heatingCardPrice = (item as HeatingCardPrice)
                helper.itemView.setSelected(helper.absoluteAdapterPosition == this.selectedPosition)
                helper.getView<View>(2131365210)
                    .setVisibility(if (helper.absoluteAdapterPosition == this.selectedPosition) 0 else 8)
                // getViewOrNull lets a layout that lacks these views bind without failing.
                helper.getViewOrNull<TextView>(2131362516)?.setText(heatingCardPrice.price.toString())
                helper.getViewOrNull<TextView>(2131365721)
                    ?.setText("${heatingCardPrice.num} ${if (heatingCardPrice.num > 1) "Cards" else "Card"}")
            }
            else -> {
                // Only type 6 reaches this branch, since every other constructor's type has a
                // branch of its own above.
                val partyPackageModel = (item as PartyPackageModel)
                helper.itemView.setSelected(helper.absoluteAdapterPosition == this.selectedPosition)
                helper.getView<TextView>(2131365996).text = partyPackageModel.coin_num.toString()
                helper.getView<TextView>(2131366136).text = partyPackageModel.match_times.toString()
            }
        }
    }

    // The upload screen (type 2) steps through the styles with these.
    public fun getCurrent(): Int = selectedPosition

    /**
     * The method returns the adapter so the call can be chained into updateCurrentItem; the
     * assignment already redraws the list through the setter.
     */
    public fun setCurrent(position: Int): AvatarListAdapter {
        selectedPosition = position
        return this
    }

    /**
     * This needs selectedPosition to be a valid index and the data to hold AvatarStyleConfig
     * items, as in type 2; otherwise the indexing or the cast throws.
     */
    public fun getCurrentItem(): AvatarStyleConfig = data[selectedPosition] as AvatarStyleConfig

    // Redraws the rows so the newly current style shows as selected.
    public fun updateCurrentItem() {
        notifyDataSetChanged()
    }
}

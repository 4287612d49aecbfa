/*
 * Binds vote options into one of two row styles, chosen by the adapter's viewType, and tracks
 * which rows the user has picked. selectPosition edits selectedPositions and then redraws the
 * whole list, so convert and bindItem read the new selection on the next bind. In the title style
 * it also enables the owning dialog's footer and sets its text from the pick count. Both row
 * styles read the dialog's voteInfo: once has_polled is true, rows show option numbers and mark
 * the indexes already polled.
 */
package com.sylabex.party.vote

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.party.PartyModel
import com.sylabex.party.entity.PartyVoteOption
import app.ui.binding.VoteCandidateItemBinding
import app.ui.binding.TitleIconItemBinding
import image.ImageLoader
import views.ViewFinder

/**
 * viewType picks the row layout here and the binding branch in bindItem, so both must agree:
 * ITEM_AVATAR gets the avatar layout, every other value the title layout.
 */
class PartyVoteOptionAdapter(val dialog: PartyVoteForDialog, val viewType: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(if (viewType == ITEM_AVATAR) R.layout.vote_candidate_item else R.layout.vote_option_title_item) {

    /**
     * Fills one row from item. The title branch looks up its views one at a time and throws on the
     * first absent one; the avatar branch binds through VoteCandidateItemBinding.
     */
    fun bindItem(helper: BaseViewHolder, item: PartyVoteOption) {
        when {
            viewType != ITEM_AVATAR -> {
                val itemView = helper.itemView
                // missingId always holds the id of the lookup in progress, so when a lookup
                // returns null the nested ifs fall through to the throw below with that view's id.
                var missingId = 2131363447
                val titleIcon = ViewFinder.findChildViewById(missingId, itemView) as ImageView?
                if (titleIcon != null) {
                    missingId = 2131365763
                    val titleView = ViewFinder.findChildViewById(missingId, itemView) as TextView?
                    if (titleView != null) {
                        missingId = 2131365770
                        val idxView = ViewFinder.findChildViewById(missingId, itemView) as TextView?
                        if (idxView != null) {
                            val constraintRoot = itemView as ConstraintLayout
                            TitleIconItemBinding(constraintRoot, titleIcon, titleView, idxView, 8)
                            // After polling, the row root is marked selected when option_index is
                            // in polled_indexes; for example, polled_indexes [2, 5] highlights the
                            // rows for options 2 and 5. Before polling, the check icon follows the
                            // local pick by adapter position instead.
                            if (dialog.voteInfo.has_polled) {
                                constraintRoot.isSelected =
                                    dialog.voteInfo.polled_indexes.contains(item.option_index)
                                idxView.isVisible = true
                                idxView.text = item.option_num.toString()
                            } else {
                                titleIcon.isSelected = selectedPositions.contains(helper.absoluteAdapterPosition)
                            }
                            titleView.text = item.option_name
                            // Exactly one of the number and the check icon shows: the number after
                            // polling, the icon before.
                            idxView.isVisible = dialog.voteInfo.has_polled
                            titleIcon.isVisible = !dialog.voteInfo.has_polled
                            return
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                VoteCandidateItemBinding.bind(helper.itemView).apply {
                    // A local pick and, after polling, a polled option both highlight the row, so
                    // either one is enough.
                    contentView.isSelected =
                        selectedPositions.contains(helper.absoluteAdapterPosition) || (dialog.voteInfo.has_polled && dialog.voteInfo.polled_indexes.contains(
                            item.option_index
                        ))
                    idxView.isVisible = dialog.voteInfo.has_polled
                    (idxView as TextView).text = item.option_num.toString()
                    // The number is marked selected from polled_indexes even before polling, while
                    // it is still hidden.
                    idxView.isSelected = dialog.voteInfo.polled_indexes.contains(item.option_index)
                    ImageLoader.loadImageSimple(item.v_user_info.avatar, avatar as LitCornerImageView)
                    (nickName as TextView).text = item.v_user_info.nickname
                    // With no current session the mic marker stays hidden.
                    micView.isVisible = PartyModel.get().currentSession?.isOnMic(item.v_user_info.virtual_uid) ?: false
                    PartyModel.get().currentSession?.run {
                        when {
                            // Host wins over admin for the side drawable. Everyone else gets none,
                            // which clears a drawable that a recycled row may still carry.
                            this.isHost(item.v_user_info.virtual_uid) -> (nickName as TextView).setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_room_host_side,
                                0,
                                0,
                                0
                            )
                            this.isAdmin(item.v_user_info.virtual_uid) -> (nickName as TextView).setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_room_adm,
                                0,
                                0,
                                0
                            )
                            else -> (nickName as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapter positions the user has picked, in pick order. selectPosition never adds a position
     * twice.
     */
    val selectedPositions = arrayListOf<Int>()

    /**
     * With single set, position replaces the whole selection; otherwise it is toggled, so picks 1,
     * 3, 1 leave [3]. In the title style, a position outside 0 until data.size is ignored.
     */
    fun selectPosition(position: Int, single: Boolean) {
        when {
            viewType != ITEM_AVATAR -> {
                if (position < 0 || position >= data.size) return
                if (single) {
                    selectedPositions.clear()
                    selectedPositions.add(position)
                } else {
                    if (selectedPositions.contains(position)) {
                        // Kotlin's MutableList keeps removeAt for indexes, so this removes the
                        // value position, not the entry at that index.
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }
                }
                // The footer is enabled only with at least one pick, and its text then carries the
                // count; for example, two picks pass 2 into vote_for_to.
                dialog.binding.footerView.isEnabled = selectedPositions.isNotEmpty()
                (dialog.binding.footerView as TextView).text = if (selectedPositions.isNotEmpty()) dialog.getString(
                    R.string.vote_for_to,
                    selectedPositions.size
                ) else dialog.getString(R.string.vote_for_done)
                // This is a full redraw because a single pick can uncheck a row anywhere in the
                // list.
                notifyDataSetChanged()
            }
            else -> {
                if (position < 0 || position > data.size) return
                if (single) {
                    selectedPositions.clear()
                    selectedPositions.add(position)
                } else {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Both branches call bindItem, which does its own viewType branching; an item that isn't a
     * PartyVoteOption fails the cast.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when {
            viewType != ITEM_AVATAR -> {
                bindItem(helper, item as PartyVoteOption)
            }
            else -> {
                bindItem(helper, item as PartyVoteOption)
            }
        }
    }

    companion object {
        // Rows with an avatar; every other view type shows a check icon and a title.
        private const val ITEM_AVATAR = 0
        /**
         * This value, like any other than ITEM_AVATAR, selects the title layout.
         */
        private const val ITEM_TITLE = 1
    }
}

/*
 * Binds each PartyRoom into a search-result row: cover, heat score, member count, a name prefixed
 * with the host's country emoji, either a styled VIP id badge or the plain show id, and an
 * optional couple frame chosen by level. Every row gets a PartyClickListener built with code 20,
 * the item and this adapter. checkPattern is separate from binding: it only tries to compile a
 * candidate regex and logs a failure, keeping no state.
 */
package com.sylabex.party.search

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.home.view.VerticalGradientTextView
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.activitynotice.PartyClickListener
import com.sylabex.party.couple.CpFrame
import com.sylabex.party.couple.CpFrameProvider
import com.sylabex.party.entity.PartyRoom
import com.sylabex.party.message.custom.ViewDrawableTarget
import image.loadAnimatedDrawable
import image.loadImageSimple
import java.util.regex.Pattern

class PartyHomeSearchRoomAdapter : BaseQuickAdapter<PartyRoom, BaseViewHolder>(
    R.layout.item_agora_search_room,
    null
) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Null or empty input returns without compiling. Flag 2 is Pattern.CASE_INSENSITIVE, so a
     * syntax error is the only way to reach the log call.
     */
    fun checkPattern(value: String?) {
        try {
            if (value != null && value.isNotEmpty()) {
                Pattern.compile(value, 2)
                return
            }
            return
        } catch (e: java.lang.Exception) {
            val message = "Pattern.compile: $e"
            if (!TextUtils.isEmpty(message)) {
                LogUtils.writeLog(
                    3,
                    2,
                    "PartyHomeSearchRoomAdapter",
                    message
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PartyRoom) {
        holder.getViewOrNull<ImageView>(R.id.iv_cover)?.let { view -> loadImageSimple(item.coverUrl, view) }
        holder.getViewOrNull<TextView>(R.id.tv_hot_num)?.text = item.heat_score.toString()
        // Rows are recycled, so each branch sets the visibility of both the badge container and
        // tv_room_id. That way a row reused from a VIP room never shows both ids.
        item.vipIdInfo?.let {
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_emo_gen)?.visibility = View.VISIBLE
            holder.getViewOrNull<VerticalGradientTextView>(R.id.tv_id)?.apply {
                // A null or empty background URL skips the load. DiskCacheStrategy.DATA keeps the
                // downloaded source bytes on disk.
                item.vipIdInfo.backgroundSmall?.let { url ->
                    if (url.isNotEmpty()) {
                        Glide.with(this).asDrawable().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .load("https://img.media.example/$url")
                            .into(ViewDrawableTarget(this))
                    }
                }
                // Requires vipIdInfo.id to be non-null; a null id throws here and stops the rest
                // of the bind.
                text = item.vipIdInfo.id!!
                // Color.parseColor throws on an unparseable string, and the catch skips the
                // remaining styling. Because the gradient is set first, a bad shadowColor still
                // leaves the gradient applied, while a bad startColor or endColor leaves neither.
                try {
                    setColors(
                        Color.parseColor(item.vipIdInfo.startColor),
                        Color.parseColor(item.vipIdInfo.endColor)
                    )
                    setShadowLayer(
                        0.5f,
                        0.0f,
                        0.5f,
                        Color.parseColor(item.vipIdInfo.shadowColor)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            holder.getViewOrNull<ImageView>(R.id.iv_gen)?.let { view -> loadImageSimple(item.vipIdInfo.iconSmall, view) }
            holder.getViewOrNull<TextView>(R.id.tv_room_id)?.visibility = View.GONE
        } ?: kotlin.run {
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_emo_gen)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.tv_room_id)?.apply {
                visibility = View.VISIBLE
                text = item.show_id
            }
        }
        holder.getViewOrNull<TextView>(R.id.tv_user_count)?.text =
            item.affiliations_count.toString()
        holder.getViewOrNull<ImageView>(R.id.iv_header)?.apply {
            // Loads the same default head-frame drawable on every row, whatever the item holds.
            loadAnimatedDrawable(resId = R.drawable.ic_agora_head_frame_default, radius = -1)
        }
        val countryCode = item.host?.v_country_emoji
        // With emoji "X" and name "Club" this gives "X Club". A null or blank emoji leaves just
        // the name.
        val name = countryCode?.takeIf { it.isNotBlank() }?.let {
            "${item.host?.v_country_emoji} ${item.name}"
        } ?: kotlin.run {
            item.name
        }
        holder.getViewOrNull<TextView>(R.id.tv_name)?.apply {
            setText(name)
        }
        item.cpInfo?.let {
            // If no frame exists for the level, the container is still made visible but neither
            // inner frame's visibility is touched.
            val frame = CpFrameProvider.getFrame(item.cpInfo.level)
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_cp_frame)?.apply {
                visibility = View.VISIBLE
                if (frame != null) {
                    val senderAvatar = it.senderAvatar
                    val receiverAvatar = it.receiverAvatar
                    // With either avatar missing, the single frame is shown with whichever avatar
                    // exists, the sender first. For example, a null sender with receiver "r" shows
                    // the single frame with "r". Only when both avatars are present is the couple
                    // frame used.
                    if (senderAvatar.isNullOrEmpty() || receiverAvatar.isNullOrEmpty()) {
                        // Assumes the item layout contains cl_single_frame; the !! throws
                        // otherwise.
                        findViewById<ConstraintLayout>(R.id.cl_single_frame)!!.run {
                            visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_single_frame).setImageResource(
                                frame.singleFrame
                            )
                            findViewById<ImageView>(R.id.iv_s_head).apply {
                                loadImageSimple(
                                    if (!it.senderAvatar.isNullOrEmpty()) it.senderAvatar else it.receiverAvatar,
                                    this
                                )
                            }
                        }
                        findViewById<View>(R.id.cl_couple_frame).visibility =
                            View.GONE

                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_couple_frame)!!.run {
                            visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_cp_frame).setImageResource(
                                frame.coupleFrame
                            )
                            findViewById<ImageView>(R.id.iv_sender_header).apply {
                                loadImageSimple(it.senderAvatar, this)
                            }
                            findViewById<ImageView>(R.id.iv_receiver_header).apply {
                                loadImageSimple(it.receiverAvatar, this)
                            }
                        }
                        findViewById<View>(R.id.cl_single_frame).visibility =
                            View.GONE
                    }
                }
            }
        } ?: kotlin.run {
            // Rooms without cpInfo hide the whole frame area, so a recycled row drops a previous
            // couple frame.
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_cp_frame)?.visibility =
                View.GONE
        }
        holder.itemView.setOnClickListener(PartyClickListener(20, item, this))
    }
}

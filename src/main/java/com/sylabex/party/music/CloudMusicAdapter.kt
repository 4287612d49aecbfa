/*
 * Binds each cloud music row and ties it to file preloading and playback. The adapter registers
 * with DataPreLoader when built, so when a track's file finishes loading it redraws every row and
 * starts playback only if that track is still the selected one. selectedRId marks the row waiting
 * for its file and playingRId the row now playing. convert reads both, plus the preloader's
 * pending state and the session play list, to choose each row's spinner, play or pause label,
 * colors and plus or minus icon. Tap listeners built per row hand the item back to the fragment
 * and adapter.
 */
package com.sylabex.party.music

import android.graphics.Color
import com.sylabex.party.music.R as RC
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.SwitchClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.chat.views.GoalClickListener
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo
import com.sylabex.party.util.DataPreLoader
import com.sylabex.party.util.PreloadCallback
import org.libpag.PAGImageView
import image.pausePag
import image.playPag
import playback.PlaybackCallback
import playback.PlaybackManager
import java.io.File

class CloudMusicAdapter(
    val fragment: CloudMusicListFragment
) : BaseQuickAdapter<CloudMusic, BaseViewHolder>(RC.layout.party_music_item, null), PreloadCallback, PlaybackCallback {

    /**
     * r_id of the row drawn as playing, compared with each item's r_id in convert.
     */
    var playingRId: String = ""

    /**
     * r_id of the row whose file is being waited for; onPreloadFinished starts playback only for
     * this row.
     */
    var selectedRId: String = ""

    /** The names the row tap handler (SwitchClickListener case 21) uses: the playing row and the row waiting for its file. */
    var playingId: String
        get() = playingRId
        set(value) { playingRId = value }

    var downloadingId: String
        get() = selectedRId
        set(value) { selectedRId = value }

    init {
        // Registers for preload completions so rows can leave the loading state and the selected
        // track can start.
        DataPreLoader.instance.addListener(this)
    }

    override fun onPreloadFinished(file: File, fileId: String) {
        // Matches by fileid; a fileId that is not in the current data is ignored, with no redraw.
        val music = this.data.find { fileId == it.fileid }
        if (music != null) {
            // A finished file for a row that is no longer selected only needs a redraw to hide its
            // spinner; it is not played.
            if (this.selectedRId != music.r_id) {
                notifyDataSetChanged()
                return
            }
            // Set before the redraw so this row shows as playing rather than loading.
            this.playingRId = music.r_id
            notifyDataSetChanged()
            PlaybackManager.instance.play(context, Uri.fromFile(file), null)
        }
    }

    override fun convert(viewHolder: BaseViewHolder, item: CloudMusic) {
        val tvSongName = viewHolder.getView<TextView>(RC.id.tv_song_name)
        val tvSingerName = viewHolder.getView<TextView>(RC.id.tv_singer_name)
        val tvAdd = viewHolder.getView<TextView>(RC.id.tv_add)
        val ivPlus = viewHolder.getView<ImageView>(RC.id.iv_plus)
        val llLoading = viewHolder.getView<LinearLayout>(RC.id.ll_loading)
        val ivPP = viewHolder.getView<ImageView>(RC.id.iv_plus_or_play)

        tvSongName?.setText(item.music_name)
        tvSingerName?.setText(item.singer)

        val dataPreLoader = DataPreLoader.instance
        // The spinner is visible (0) only while the file is pending and this row is the selected
        // one; another row's pending download stays gone (8).
        llLoading?.setVisibility(if (dataPreLoader.isPending(item.fileid) && this.selectedRId == item.r_id) 0 else 8)

        // Rows are recycled, so the animation must be paused when a reused holder no longer shows
        // loading.
        if (llLoading?.getVisibility() == 0) {
            val pagImageView = viewHolder.getView<PAGImageView>(RC.id.pag_loading)
            pagImageView.playPag("loading_mini.pag")
        } else {
            val pagImageView2 = viewHolder.getView<PAGImageView>(RC.id.pag_loading)
            pagImageView2.pausePag()
        }

        // The label is hidden while loading and shown otherwise.
        tvAdd?.setVisibility(if (llLoading?.getVisibility() == 0) 8 else 0)

        val isPlaying = this.playingRId == item.r_id
        val drawable: Drawable?
        if (isPlaying || llLoading?.getVisibility() == 0) {
            tvAdd?.setText(this.fragment.getString(RC.string.party_pause))
            drawable = context.getDrawable(RC.drawable.icon_cloud_player_pause)
            tvAdd?.setTextColor(Color.parseColor("#14DA9F"))
            tvSongName?.setTextColor(Color.parseColor("#14DA9F"))
            if (drawable != null) {
                drawable.setTint(Color.parseColor("#14DA9F"))
            }
            ivPP?.setVisibility(0)
            val drawable2 = ivPP?.getDrawable()
            val adDrawable = drawable2 as? AnimationDrawable
            if (adDrawable != null) {
                adDrawable.start()
            }
        } else {
            tvAdd?.setText(this.fragment.getString(RC.string.party_play))
            drawable = context.getDrawable(RC.drawable.icon_cloud_player_play)
            // -1 is opaque white as an ARGB int; each color set in the playing branch is reset
            // here so a recycled row does not keep the highlight.
            tvAdd?.setTextColor(-1)
            tvSongName?.setTextColor(-1)
            if (drawable != null) {
                drawable.setTint(-1)
            }
            ivPP?.setVisibility(8)
            val drawableBtnPlay = ivPP?.getDrawable()
            val adBtnPlay = drawableBtnPlay as? AnimationDrawable
            if (adBtnPlay != null) {
                adBtnPlay.stop()
            }
        }

        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied
        // first.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        }
        tvAdd?.setCompoundDrawables(drawable, null, null, null)

        // A new listener is attached on every bind so it carries the current item.
        tvAdd?.setOnClickListener(SwitchClickListener(this.fragment, 22, this, item))

        val whitelistGenIds = EnvironmentUtils.whitelistGenedIds
        // Rebuilt on each bind to test play list membership and to pass to the plus or minus tap
        // listener.
        val musicInfo = MusicInfo(
            songUrl = "https://img.cdn.example"  +"/"+ item.fileid,
            title = item.music_name,
            artist = item.singer,
            imgUrl = "",
            isOnlineMusic = true
        )
        val controller = PartyManager.getInstance().currentSession?.controller
        val drawableAdd = ivPlus
        // contains relies on MusicInfo's equals, so minus shows only when an equal entry is
        // already in the session list; with no session or controller the row shows plus.
        if (controller?.playList?.contains(musicInfo) == true) {
            drawableAdd?.setImageResource(RC.drawable.icon_player_minus)
        } else {
            drawableAdd?.setImageResource(RC.drawable.icon_player_plus)
        }
        drawableAdd?.setOnClickListener(GoalClickListener(musicInfo, item, this, this.fragment, viewHolder, 7))
    }

    companion object {
        const val defaultType = 0
    }
}

/*
 * Shows a dialog that plays a level-up animation from a bundled asset video and fills its
 * placeholder slots with the member's old and new level icons and numbers. The level info is read
 * from the fragment arguments under "level_up_info". The animation player calls back into this
 * fragment through FetchResourceCallback, and each placeholder is matched by its key name. When
 * the view is destroyed, the dialog clears GiftAnimQueue's playing flag and then asks the queue to
 * play its next item.
 */
package com.sylabex.party.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnimBinding
import com.bumptech.glide.Glide
import com.sylabex.bill.MultiCallbackAdapter
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.R
import com.sylabex.party.couple.DrawableBitmapTarget
import com.sylabex.party.gift.GiftAnimQueue
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import resource.FetchResourceCallback
import util.ViewUtils

class MemberGroupLevelUpDialog : BaseDialogFragment(), FetchResourceCallback {

    /**
     * Read lazily from the arguments. It is null when the argument is missing or is not a
     * MemberLevelUpgradeInfo, and then both resource callbacks return without ever invoking
     * result.
     */
    val levelUpInfo by lazy { arguments?.getSerializable("level_up_info") as? MemberLevelUpgradeInfo }

    lateinit var binding: AnimBinding

    /**
     * Chooses an icon by key: "Member_Group_a" gets the old level's icon and "Member_Group_b" the
     * new level's icon. Any other key is ignored, and result is not invoked for it. Icons are
     * loaded with Glide and handed to result through DrawableBitmapTarget.
     */
    override fun getResourceResult(resource: r_2, result: Function1<Bitmap?, Unit>) {
        val info = levelUpInfo ?: return
        val oldLevel = info?.oldLevel ?: 0
        val newLevel = info?.newLevel ?: 0
        val oldLevelRes = getLevelIconRes(oldLevel)
        val newLevelRes = getLevelIconRes(newLevel)
        when (resource.d) {
            "Member_Group_a" -> {
                Glide.with(requireContext()).load(oldLevelRes)
                    .into(DrawableBitmapTarget(2, result))
            }
            "Member_Group_b" -> {
                Glide.with(requireContext()).load(newLevelRes)
                    .into(DrawableBitmapTarget(3, result))
            }
        }
    }

    override fun releaseResources(resources: ArrayList<r_2>) {
    }

    /**
     * Uses the same keying for text: each "_num" key receives its level as a decimal string, so a
     * newLevel of 15 yields "15". Unknown keys get no callback.
     */
    override fun getResourceText(resource: r_2, result: Function1<String?, Unit>) {
        val info = levelUpInfo ?: return
        val oldLevel = info?.oldLevel ?: 0
        val newLevel = info?.newLevel ?: 0
        when (resource.d) {
            "Member_Group_a_num" -> {
                result(oldLevel.toString())
            }
            "Member_Group_b_num" -> {
                result(newLevel.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, combined here with the app's dialog theme.
        setStyle(0, R.style.App_Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_member_group_level_up, group, false)
        // Fails fast with the missing view's resource name when the layout has no R.id.anim child.
        val animView = ViewUtils.findChildViewById(R.id.anim, view) as AnimView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.anim))
        binding = AnimBinding(view as ConstraintLayout, animView, 2)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the queue's playing flag before asking it for the next item.
        GiftAnimQueue.isPlaying = false
        GiftAnimQueue.playNext()
    }

    /**
     * Maps a level to an icon tier: 1–6 is normal, 7–14 is vip, and 15 or more is svip. Zero and
     * negative levels fall through to normal; for example, level 10 gives the vip icon.
     */
    fun getLevelIconRes(level: Int): Int {
        return when (level) {
            in 1..6 -> R.mipmap.ic_member_group_level_up_normal
            in 7..14 -> R.mipmap.ic_member_group_level_up_vip
            in 15..Int.MAX_VALUE -> R.mipmap.ic_member_group_level_up_svip
            else -> R.mipmap.ic_member_group_level_up_normal
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Plays the bundled asset video with center-crop scaling and registers this fragment as
        // the source for the video's placeholder resources. A tap on the root view is handled by
        // DialogClickListener.
        binding.moshiBuilder.setAnimListener(MultiCallbackAdapter(this, 2))
        binding.moshiBuilder.setScaleType(ScaleType.CENTER_CROP)
        binding.moshiBuilder.startPlay(requireContext().assets, "vap_party_member_level_up.mp4")
        binding.moshiBuilder.setFetchResource(this)
        binding.root.setOnClickListener(DialogClickListener(this, 5))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

}

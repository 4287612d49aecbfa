/*
 * Draws one row per couple level. A level counts as reached when userLevel is at least item.level,
 * and a reached level gets its selected icon and dark text, the others the unselected icon and
 * light grey. For example, userLevel 3 marks levels 1 to 3 as reached.
 */
package com.sylabex.party.couple

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.R

class CpLevelAdapter(
    private val homeActivity: CpHomeActivity,
    private val userLevel: Int,
) : BaseQuickAdapter<CpHomeActivity.LevelItem, BaseViewHolder>(R.layout.item_cp_level) {
    override fun convert(holder: BaseViewHolder, item: CpHomeActivity.LevelItem) {
        val levelIcon = holder.getView<ImageView>(R.id.level_icon)
        levelIcon.setImageResource(if (userLevel >= item.level) item.selectedIcon else item.unselectedIcon)
        val iconParams = levelIcon.layoutParams
        // The icon is square, sized from imageSize truncated to an Int, so 48.7 becomes 48.
        iconParams.width = homeActivity.imageSize.toInt()
        iconParams.height = homeActivity.imageSize.toInt()
        levelIcon.layoutParams = iconParams

        val levelName = holder.getView<TextView>(R.id.level_name)
        levelName.text = item.levelName
        levelName.setTextColor(Color.parseColor(if (userLevel >= item.level) "#FF141C2F" else "#FFD1D6E0"))
    }
}

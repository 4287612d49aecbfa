/*
 * Holds one image set as drawable resource ids: a single avatar frame, a couple avatar frame, a
 * title, a smaller success title and an IM level icon. CP_FRAME_MAP maps the keys 1 through 8 to
 * fixed sets, where key N uses the drawables ending in _N. Looking up any other key returns null,
 * so callers must handle a missing set.
 */
package com.sylabex.party.couple

import com.sylabex.core.platform.BaseBean

/**
 * Implements BaseBean. The map entries below pass named arguments, so their order can differ from
 * the declaration order here without any effect.
 */
data class CpFrame(
    val singleFrame: Int,//单身头像框
    val coupleFrame: Int,//情侣头像框
    val titleImage: Int,
    val titleImageSmall: Int,
    val imLevelImage: Int,//IM等级
) :
    BaseBean {
    companion object {
        @JvmField
        val CP_FRAME_MAP = mapOf(
            1 to CpFrame(
                titleImage = R.drawable.cp_title_1,
                coupleFrame = R.drawable.cp_couple_frame_1,
                singleFrame = R.drawable.cp_single_frame_1,
                titleImageSmall = R.drawable.cp_cheers_success_text_1,
                imLevelImage = R.drawable.cp_level_icon_1,
            ),
            2 to CpFrame(
                titleImage = R.drawable.cp_title_2,
                coupleFrame = R.drawable.cp_couple_frame_2,
                singleFrame = R.drawable.cp_single_frame_2,
                titleImageSmall = R.drawable.cp_cheers_success_text_2,
                imLevelImage = R.drawable.cp_level_icon_2,
            ),
            3 to CpFrame(
                titleImage = R.drawable.cp_title_3,
                coupleFrame = R.drawable.cp_couple_frame_3,
                singleFrame = R.drawable.cp_single_frame_3,
                titleImageSmall = R.drawable.cp_cheers_success_text_3,
                imLevelImage = R.drawable.cp_level_icon_3,
            ),
            4 to CpFrame(
                titleImage = R.drawable.cp_title_4,
                coupleFrame = R.drawable.cp_couple_frame_4,
                singleFrame = R.drawable.cp_single_frame_4,
                titleImageSmall = R.drawable.cp_cheers_success_text_4,
                imLevelImage = R.drawable.cp_level_icon_4,
            ),
            5 to CpFrame(
                titleImage = R.drawable.cp_title_5,
                coupleFrame = R.drawable.cp_couple_frame_5,
                singleFrame = R.drawable.cp_single_frame_5,
                titleImageSmall = R.drawable.cp_cheers_success_text_5,
                imLevelImage = R.drawable.cp_level_icon_5,
            ),
            6 to CpFrame(
                titleImage = R.drawable.cp_title_6,
                coupleFrame = R.drawable.cp_couple_frame_6,
                singleFrame = R.drawable.cp_single_frame_6,
                titleImageSmall = R.drawable.cp_cheers_success_text_6,
                imLevelImage = R.drawable.cp_level_icon_6,
            ),
            7 to CpFrame(
                titleImage = R.drawable.cp_title_7,
                coupleFrame = R.drawable.cp_couple_frame_7,
                singleFrame = R.drawable.cp_single_frame_7,
                titleImageSmall = R.drawable.cp_cheers_success_text_7,
                imLevelImage = R.drawable.cp_level_icon_7,
            ),
            8 to CpFrame(
                titleImage = R.drawable.cp_title_8,
                coupleFrame = R.drawable.cp_couple_frame_8,
                singleFrame = R.drawable.cp_single_frame_8,
                titleImageSmall = R.drawable.cp_cheers_success_text_8,
                imLevelImage = R.drawable.cp_level_icon_8,
            ),
        )
    }
}

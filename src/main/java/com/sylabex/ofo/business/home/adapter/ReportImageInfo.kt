package com.sylabex.ofo.business.home.adapter

import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.home.entity.UploadPicResult
import app.item.ItemTypeProvider

/**
 * Each instance is one row in a list that mixes image rows and add-tile rows.
 */
class ReportImageInfo(
    var type: Int = TYPE_NORMAL,
    var uploadUrl: String? = "",
    var path: String = "",
    var pictureSize: Float = 0f,
    var message: String? = "",
    var uploadPicResult: UploadPicResult? = null
) : BaseBean, ItemTypeProvider {

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_ADD = 2
    }

    /**
     * The row type is read from the mutable type field, so changing it changes the type reported.
     */
    override fun getItemType(): Int = type
}

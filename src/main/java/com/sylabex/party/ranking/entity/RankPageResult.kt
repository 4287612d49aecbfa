package com.sylabex.party.ranking.entity

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * 分页排行榜结果
 */
@Keep
data class RankPageResult<T>(
    @JsonFieldName("items")
    val items: List<T> = emptyList(),

    @JsonFieldName("total")
    val total: Int = 0,

    @JsonFieldName("page")
    val page: Int = 1,

    @JsonFieldName("page_size")
    val pageSize: Int = 30,

    /** 我的排名项，可为 null */
    @JsonFieldName("my_item")
    val myItem: T? = null
)

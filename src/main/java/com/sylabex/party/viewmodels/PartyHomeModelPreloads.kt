/*
 * Two suspend extensions on PartyHomeModel return the service's gift list and suit result
 * unchanged as preload sources, leaving IResult handling to callers.
 */
package com.sylabex.party.viewmodels

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartySuitGiftResult

/** 预加载礼物列表（礼物动画预加载数据源） */
suspend fun PartyHomeModel.preloadGiftsRequest(): IResult<List<Gift>> {
    return service.getGifts()
}

/** 预加载套装礼盒数据（角色形象预加载数据源） */
suspend fun PartyHomeModel.preloadSuitGiftsRequest(): IResult<PartySuitGiftResult> {
    return service.getSuits()
}

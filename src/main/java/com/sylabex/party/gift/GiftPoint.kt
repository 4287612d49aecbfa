package com.sylabex.party.gift

/** A point on screen in whole pixels, as the gift fly animations move a view along. */
data class GiftPoint(val x: Int, val y: Int)

/** The name the evaluator and the updater give [GiftPoint]. */
typealias DisplayLocation = GiftPoint

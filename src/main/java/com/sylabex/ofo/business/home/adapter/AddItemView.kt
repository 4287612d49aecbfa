package com.sylabex.ofo.business.home.adapter

/** A grid whose last tile adds an item; the tile's click runs onAddClick (ViewClickDispatcher 3). */
interface AddItemView {
    val onAddClick: (() -> Unit)?
}

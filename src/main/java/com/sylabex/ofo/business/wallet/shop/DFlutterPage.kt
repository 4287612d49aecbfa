package com.sylabex.ofo.business.wallet.shop

/** Flutter page paths the shop opens. */
object DFlutterPage {
    /** The user's backpack (the shop's bag button), the page DeepLinkRouter opens for "/party/backpack". */
    const val activityShop = "/party/backpack"
}

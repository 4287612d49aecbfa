package com.sylabex.bill

/**
 * Fills the times packs' lists, each category into the list findOtherProduct searches in the same order (accost into
 * bundleProducts, recent_visit into promoProducts, super_like into giftProducts, infinity_follow into flashProducts,
 * withdraw into limitedProducts, boost into vipProducts); their prices are read from Google when it is connected.
 */
internal fun refreshOtherProductsResult(it: OtherProductList) {
    val lists = listOf(
        PaymentManager.bundleProducts to it.product.accost, PaymentManager.promoProducts to it.product.recent_visit,
        PaymentManager.giftProducts to it.product.super_like, PaymentManager.flashProducts to it.product.infinity_follow,
        PaymentManager.limitedProducts to it.product.withdraw, PaymentManager.vipProducts to it.product.boost
    )
    for ((list, products) in lists) {
        list.clear()
        list.addAll(products)
    }
    if (PaymentManager.billingClient.isReady()) {
        PaymentManager.querySkuDetails(1, lists.flatMap { pair -> pair.second.map { p -> p.product_id } })
    }
}

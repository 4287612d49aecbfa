/*
 * Replaces the diamond products with the fetched list and refreshes the pay setting. When billing
 * is ready it calls querySkuDetails(0, …) with the product ids. Otherwise it stores the id set in
 * handledTokens.
 */
package com.sylabex.bill

internal fun refreshDiamondProductsResult(it: ProductList) {
    PaymentManager.diamondProducts.clear()
    // The products field must be non-null, or the !! throws after the list has already been
    // cleared.
    PaymentManager.diamondProducts.addAll(it.products!!)
    PaymentManager.refreshPaySetting()
    // The HashSet drops duplicate product ids, so each id is queried once.
    val diamondSkus = HashSet<String>()
    diamondSkus.addAll(PaymentManager.diamondProducts.map { it.product_id })
    //金币充值要去谷歌上读取价格，如果没有连接成功，那就缓存等连接成功了去加载
    if (PaymentManager.storage == null) {
        PaymentManager
            .init(app.context.AppHelper.application)
    }
    if (PaymentManager.billingClient.isReady()) {
        PaymentManager
            .querySkuDetails(0, diamondSkus.toList())
    } else {
        PaymentManager.handledTokens = diamondSkus
    }
}

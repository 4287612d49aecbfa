/*
 * Replaces PaymentManager's activity products with the fetched list and marks each product as an
 * activity product. When billing is ready it calls querySkuDetails(2, …) with their product ids.
 * Otherwise it keeps the id list in cachedProducts. Storage is initialised first if it is missing.
 */
package com.sylabex.bill

internal fun refreshActivityProductsResult(it: List<DiamondProduct>) {
    for (product in it) {
        product.isActivity = true
    }
    // Clear followed by addAll replaces the whole list, so an empty response leaves no activity
    // products.
    PaymentManager.activityProducts.clear()
    PaymentManager.activityProducts.addAll(it)
    val list = ArrayList<String>()
    list.addAll(PaymentManager.activityProducts.map { it.product_id })
    if (PaymentManager.storage == null) {
        PaymentManager
            .init(app.context.AppHelper.application)
    }
    //金币充值要去谷歌上读取价格，如果没有连接成功，那就缓存等连接成功了去加载
    if (PaymentManager.billingClient.isReady()) {
        PaymentManager
            .querySkuDetails(2, list)
    } else {
        PaymentManager.cachedProducts = list
    }
}

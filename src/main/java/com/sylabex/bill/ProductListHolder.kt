/*
 * Wraps one ProductList in a read-only property, adding no behaviour.
 */
package com.sylabex.bill

class ProductListHolder(val productList: ProductList) {

}

/*
 * Posted on EventBus with the bought product after a payment succeeds.
 */
package com.sylabex.bill.firstcharge

import com.sylabex.bill.DiamondProduct

class BuyProductEvent(val product: DiamondProduct)

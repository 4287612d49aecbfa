/*
 * Holds three mutable coin amounts, tiered high, middle and low.
 */
package com.valdator.app.ad.bean

import com.sylabex.core.platform.BaseBean

class AdLevelCoins(var high: Int, var middle: Int, var low: Int) : BaseBean

/*
 * Holds a single NaviTab, exposed read-only as tab.
 */
package com.sylabex.ofo.business

import com.sylabex.ofo.navigtion.tab.NaviTab

class NaviTabHolder(val tab: NaviTab)

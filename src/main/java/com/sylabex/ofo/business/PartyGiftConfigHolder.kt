package com.sylabex.ofo.business

import com.sylabex.ofo.navigtion.tab.NaviTab

/** Posted when the already selected bottom tab is tapped again; the tab's page may scroll to top. */
class PartyGiftConfigHolder(val tab: NaviTab)

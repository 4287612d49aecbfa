// Hands on to TabLayoutMediator's package-private tab refresh (populateTabsFromPagerAdapter), which
// its own pager-adapter observer runs on every data change; an observer outside the package calls it
// through here.
package com.google.android.material.tabs

object MediatorTabs {
    @JvmStatic
    fun refresh(mediator: TabLayoutMediator) {
        mediator.populateTabsFromPagerAdapter()
    }
}

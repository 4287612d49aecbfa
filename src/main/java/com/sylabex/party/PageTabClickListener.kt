/*
 * A tap on the tab smooth-scrolls the fragment's pager to this tab's index. The tab is set
 * unclickable first, so further taps are ignored until EnableClickRunnableV2, posted 500 ms later,
 * or other code makes it clickable again.
 */
package com.sylabex.party

import android.view.View
import android.widget.TextView

class PageTabClickListener(tabView: TextView, private val fragment: PartyHomeListFragmentV2, index: Int) : View.OnClickListener {
    private val tabView: View
    private val index: Int

    init {
        this.tabView = tabView
        this.index = index
    }

    public override fun onClick(view: View) {
        if (tabView.isClickable()) {
            tabView.setClickable(false)
            fragment.pager.setCurrentItem(index, true)
            tabView.postDelayed(EnableClickRunnableV2(tabView, 22), 500)
        }
    }
}

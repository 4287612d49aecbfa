/*
 * A flexbox layout manager whose canScrollVertically always returns false, so it never scrolls
 * vertically by itself.
 */
package com.sylabex.ofo.business.profile.views

import android.content.Context

import com.google.android.flexbox.FlexboxLayoutManager

class NoScrollFlexboxLayout(context: Context): FlexboxLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

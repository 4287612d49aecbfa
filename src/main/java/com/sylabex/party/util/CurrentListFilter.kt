/*
 * Accepts any view except an ImageView.
 */
package com.sylabex.party.util

import android.view.View
import android.widget.ImageView

private object CurrentListFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view !is ImageView
    }
}

/*
 * Shows a looping PAG loading animation in a pink or white variant, inside a banner binding that
 * it inflates into itself.
 */
package com.sylabex.ofo.business.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ItemPagBannerBinding
import image.pausePag
import image.playPag

class LoadingView : LinearLayout {
    var binding: ItemPagBannerBinding? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Until inflation finishes, binding is null, so earlier calls to the play and stop methods
        // do nothing.
        binding = ItemPagBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun showPinkLoading() {
        binding?.pagImage?.playPag("load_circle_pink.pag", 0, 6)
    }

    fun showWhiteLoading() {
        binding?.pagImage?.playPag("loading_white.pag", 0, 6)
    }

    fun stopAnimation() {
        binding?.pagImage?.pausePag()
    }

    /** Shows the view with the white loading animation playing (the rewarded-ad screens). */
    fun show() {
        visibility = VISIBLE
        showWhiteLoading()
    }

    /**
     * The animation is paused before the view goes GONE, and show starts it again from the white
     * file.
     */
    fun hide() {
        stopAnimation()
        visibility = GONE
    }
}

/*
 * Turns a span of text into a legal-page link opened in BasicWebActivity. Link type 0 opens
 * terms_user_url and any other type opens terms_sale_url, both from the app config. Both types
 * keep ClickableSpan's default link styling and replace only the colour with red_E14646.
 */
package com.sylabex.ofo.business.wallet

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.BasicWebActivity

class TermsClickableSpan(private val fragment: CoinsFragment, private val linkType: Int) :
    ClickableSpan() {
    override fun onClick(view: View) {
        when (linkType) {
            0 -> {
                // The URL is read at click time, so config updates made after the span was built
                // are used.
                val terms = AppConfigManager.getAppConfig().terms_user_url
                BasicWebActivity.start(fragment.context, terms)
            }

            else -> {
                val privacy = AppConfigManager.getAppConfig().terms_sale_url
                BasicWebActivity.start(fragment.context, privacy)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when(linkType){
            0 -> {
                // super applies the default link drawing, including the underline; only the colour
                // set after it differs.
                super.updateDrawState(ds)
                ds.color = fragment.context!!.resources.getColor(R.color.red_E14646)
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = fragment.context!!.resources.getColor(R.color.red_E14646)
            }
        }

    }
}

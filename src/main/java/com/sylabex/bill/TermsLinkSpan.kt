/*
 * Clickable span that opens a terms page via BasicWebActivity: kind 0 opens the user terms URL,
 * any other kind the sale terms URL, both read from app config on each click.
 */
package com.sylabex.bill

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.BasicWebActivity

class TermsLinkSpan(val fragment: PaymentWalletFragment, val kind: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val appConfig = AppConfigManager.getAppConfig()
                BasicWebActivity.start(fragment.context, appConfig.terms_user_url)
            }

            else->{
                val appConfig = AppConfigManager.getAppConfig()
                BasicWebActivity.start(fragment.context, appConfig.terms_sale_url)
            }
        }
    }
    override fun updateDrawState(ds: TextPaint) {

        // Both kinds get the same color; super runs first so the default link style is applied,
        // then its color is replaced.
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                ds.setColor(fragment.context!!.resources.getColor(R.color.color_FFE959))
            }

            else->{
                super.updateDrawState(ds)
                ds.setColor(fragment.context!!.resources.getColor(R.color.color_FFE959))
            }
        }


    }
}
